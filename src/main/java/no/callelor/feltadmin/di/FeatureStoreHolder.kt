package no.callelor.feltadmin.di

import no.callelor.feature.store.FeatureStore
import org.c.b.w

/**
 * Declares no members. It only fixes the type argument of w to FeatureStore.
 */
class FeatureStoreHolder : w<FeatureStore>()
