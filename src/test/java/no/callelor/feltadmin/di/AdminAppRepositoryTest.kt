/*
 * Tests the container and AdminAppRepository against a temporary settings file that names model
 * Site A. The helpers settingsFile, testDI and timed also serve NavigationHostTest. The repository
 * is resolved lazily, so each test builds it at first use.
 */
package no.callelor.feltadmin.di

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.Outcome
import no.callelor.common.model.info.ModelInfo
import no.callelor.common.model.settings.Settings
import no.callelor.common.model.user.User
import no.callelor.feltadmin.datasources.auth.AuthStatus
import no.callelor.feltadmin.datasources.session.SessionStore
import no.callelor.feltadmin.shared.model.admin.AdminAppState
import no.callelor.feltadmin.shared.model.admin.AdminIntent
import no.callelor.feltadmin.shared.model.admin.AdminIntentWithData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance

internal fun settingsFile(text: String) = File.createTempFile("settings", ".properties").apply { writeText(text); deleteOnExit() }

/** The program's container, with its settings in [settings]. */
internal fun testDI(settings: File, extra: DI.MainBuilder.() -> Unit = {}) = DI {
    import(feltAdminModule, allowOverride = true)
    // overrides = true, together with allowOverride on the import, lets this replace the module's
    // Settings; without them Kodein rejects a second binding of the same type.
    bindSingleton(overrides = true) { Settings(settings) }
    extra()
}

/**
 * The timeout makes a test that waits on a flow that never emits fail, rather than hang.
 */
internal fun timed(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(10_000, block) }

class AdminAppRepositoryTest {
    private val di = testDI(settingsFile("model=Site A"))
    private val repository by lazy { di.direct.instance<AdminAppRepository>() }

    private suspend fun state() = repository.getState().first()

    @Test
    fun containerResolvesEveryBinding() {
        val keys = di.container.tree.bindings.keys
        // Fifteen is the number of bindings in feltAdminModule; the Settings override replaces one
        // of them rather than adding one.
        assertEquals(15, keys.size)
        // Resolving every binding builds each singleton, so a missing dependency fails here.
        keys.forEach { di.direct.Instance(it.type, it.tag) }
    }

    @Test
    fun constructionOpensSessionAndSyncsSettings() = timed {
        repository
        assertTrue(di.direct.instance<SessionStore>().isOpen)
        // first { it != null } skips the null that the flow gives until the settings have been
        // read.
        assertEquals("Site A", di.direct.instance<ModelInfo>().observe().first { it != null })
    }

    @Test
    fun stateIsSignedInAdminWithoutUser() = timed {
        assertEquals(Outcome.Success(AdminAppState(true, AuthStatus.SignedIn, null)), state())
    }

    @Test
    fun intentWithDataSetsTheUser() = timed {
        // Two names check that a second intent replaces the user.
        for (name in listOf("Kari", "Ola")) {
            dispatchIntent(AdminIntentWithData(User(name)), lazy { repository })
            assertEquals(User(name), (state() as Outcome.Success).value.user)
        }
    }

    @Test
    fun otherIntentThrows() {
        // runBlocking rethrows the exception from inside timed, so assertThrows sees it.
        assertThrows(NoWhenBranchMatchedException::class.java) {
            timed { dispatchIntent(object : AdminIntent {}, lazy { repository }) }
        }
    }
}
