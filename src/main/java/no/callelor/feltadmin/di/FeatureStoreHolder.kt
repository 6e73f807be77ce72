@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package no.callelor.feltadmin.di

import no.callelor.feature.file.FeatureStore
import org.kodein.type.TypeReference

/**
 * Declares no members. It only fixes the type argument of TypeReference to FeatureStore.
 */
class FeatureStoreHolder : TypeReference<FeatureStore>()
