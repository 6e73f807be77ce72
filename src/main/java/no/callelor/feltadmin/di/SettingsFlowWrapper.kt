package no.callelor.feltadmin.di

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.user.User

/**
 * Hands the user flow on unchanged.
 */
class SettingsFlowWrapper(userFlow: Flow<User?>) : Flow<User?> by userFlow
