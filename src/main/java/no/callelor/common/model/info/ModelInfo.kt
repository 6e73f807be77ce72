/*
 * Gives the settings' "model" value as a flow, which is null while no model is set.
 */
package no.callelor.common.model.info

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.settings.Settings

/**
 * The model being worked on, as the settings name it.
 */
class ModelInfo(private val settings: Settings) {
    fun observe(): Flow<String?> = settings.observe("model")
}
