// Stand-in for the sign-in service's session store: the real one keeps a signed-in session on the
// device. This one only knows whether it has been opened.
package no.callelor.feltadmin.datasources.session

class SessionStore {
    var isOpen = false
        private set

    fun initialize() {
        isOpen = true
    }
}
