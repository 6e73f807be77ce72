/*
 * An empty class, bound as a singleton in feltAdminModule.
 */
package no.callelor.feltadmin.di

class ScreenModel
