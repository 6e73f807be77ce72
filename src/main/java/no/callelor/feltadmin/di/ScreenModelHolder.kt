@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package no.callelor.feltadmin.di

import org.kodein.type.TypeReference

/**
 * Declares no members. It only fixes the type argument of TypeReference to ScreenModel.
 */
class ScreenModelHolder : TypeReference<ScreenModel>()
