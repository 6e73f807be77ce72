/*
 * Asks the repository's auth store to refresh, reaching it through the companion accessor.
 */
package no.callelor.feltadmin.di

suspend fun adminStateCollector(repository: AdminAppRepository) {
    AdminAppRepository.getAuthStore(repository).refresh()
}
