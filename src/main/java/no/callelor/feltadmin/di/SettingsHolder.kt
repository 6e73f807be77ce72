@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package no.callelor.feltadmin.di

import org.kodein.type.TypeReference

/**
 * Declares no members. It fixes TypeReference to ScreenModel, not Settings, despite its name.
 */
class SettingsHolder : TypeReference<ScreenModel>()
