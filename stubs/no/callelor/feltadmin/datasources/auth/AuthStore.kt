// Stand-in for the sign-in service: no server is asked. Refreshing signs the local account in, as
// admin, once the session is open, and leaves it signed out otherwise.
package no.callelor.feltadmin.datasources.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import no.callelor.feltadmin.datasources.session.SessionStore

enum class AuthStatus { SignedOut, SignedIn }

class AuthStore(private val sessionStore: SessionStore) {
    private val status = MutableStateFlow(AuthStatus.SignedOut)
    // Unknown until the first refresh.
    private val admin = MutableStateFlow<Boolean?>(null)

    fun statusFlow(): Flow<AuthStatus> = status

    fun adminFlow(): Flow<Boolean> = admin.filterNotNull()

    suspend fun refresh() {
        val signedIn = sessionStore.isOpen
        status.value = if (signedIn) AuthStatus.SignedIn else AuthStatus.SignedOut
        admin.value = signedIn
    }
}
