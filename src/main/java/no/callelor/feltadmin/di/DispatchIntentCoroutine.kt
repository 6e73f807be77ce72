/*
 * Forwards the intent to handleIntent, creating the lazy repository on first access.
 */
package no.callelor.feltadmin.di

import no.callelor.feltadmin.shared.model.admin.AdminIntent

suspend fun dispatchIntent(intent: AdminIntent, feltAdminAppRepository: Lazy<AdminAppRepository>) {
    feltAdminAppRepository.value.handleIntent(intent)
}
