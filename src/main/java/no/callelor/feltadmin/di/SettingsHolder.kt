@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package no.callelor.feltadmin.di

import org.kodein.type.TypeReference as w

/**
 * Declares no members. It fixes w to ScreenModel, not Settings, despite its name.
 */
class SettingsHolder : w<ScreenModel>()
