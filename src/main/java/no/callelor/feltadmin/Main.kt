/*
 * Starts the desktop app: it builds the container from feltAdminModule, then shows in one window
 * which page tops the back stack and the admin repository's state.
 */
package no.callelor.feltadmin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import no.callelor.feltadmin.di.AdminAppRepository
import no.callelor.feltadmin.di.feltAdminModule
import no.callelor.feltadmin.navigation.LoadingItem
import no.callelor.feltadmin.navigation.ModelEntry
import no.callelor.feltadmin.navigation.NavigationHost
import no.callelor.feltadmin.navigation.StartEntry
import org.kodein.di.DI
import org.kodein.di.instance

fun main() {
    val di = DI { import(feltAdminModule) }
    // Kodein's by di.instance() resolves on first read, so both singletons are built inside the
    // composition, not here.
    val navigationHost: NavigationHost by di.instance()
    val repository: AdminAppRepository by di.instance()
    application {
        Window(onCloseRequest = ::exitApplication, title = "FeltAdmin") {
            val stack by navigationHost.stackState.collectAsState()
            // Starts as null, shown as "waiting", until the state flow first emits.
            val state by repository.getState().collectAsState(null)
            Column {
                // An empty stack gives null and shows "-", as does any item not named here.
                val page = when (stack.backStack.lastOrNull()) {
                    LoadingItem -> "Loading"
                    is StartEntry -> "Start"
                    is ModelEntry -> "Document"
                    else -> "-"
                }
                BasicText("Page: $page")
                BasicText("Admin state: ${state ?: "waiting"}")
            }
        }
    }
}
