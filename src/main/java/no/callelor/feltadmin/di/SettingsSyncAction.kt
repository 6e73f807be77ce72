package no.callelor.feltadmin.di

import kotlinx.coroutines.CoroutineScope

/**
 * The block that the repository launches on construction: it reads the settings file.
 */
fun settingsSyncAction(repository: AdminAppRepository): suspend CoroutineScope.() -> Unit = {
    AdminAppRepository.getSettings(repository).sync()
}
