@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package no.callelor.feltadmin.di

import no.callelor.feature.file.FeatureStore
import org.kodein.type.TypeReference as w

/**
 * Declares no members. It only fixes the type argument of w to FeatureStore.
 */
class FeatureStoreHolder : w<FeatureStore>()
