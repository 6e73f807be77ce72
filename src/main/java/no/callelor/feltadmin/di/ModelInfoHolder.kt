package no.callelor.feltadmin.di

import no.callelor.common.model.info.ModelInfo
import org.c.b.w

/**
 * Declares no members. It only fixes the type argument of w to ModelInfo.
 */
class ModelInfoHolder : w<ModelInfo>()
