package no.callelor.feltadmin.di

import org.c.b.w

/**
 * Declares no members. It fixes w to ScreenModel, not Settings, despite its name.
 */
class SettingsHolder : w<ScreenModel>()
