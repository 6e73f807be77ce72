/*
 * Builds the admin app's state stream and applies user intents to the user repository.
 * Construction initializes the session store, launches a settings task in GlobalScope, then
 * combines the auth store's admin and status flows with the observed user into one Outcome flow.
 * Collecting the status flow first triggers an auth refresh through adminStateCollector. The
 * companion accessors let top-level functions in this package reach the private dependencies.
 */
package no.callelor.feltadmin.di

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.callelor.common.model.Outcome
import no.callelor.common.model.settings.Settings
import no.callelor.common.model.user.User
import no.callelor.common.model.user.UserRepository
import no.callelor.feltadmin.datasources.auth.AuthStore
import no.callelor.feltadmin.datasources.location.source.LocationSource
import no.callelor.feltadmin.datasources.session.SessionStore
import no.callelor.feltadmin.shared.model.admin.AdminAppState
import no.callelor.feltadmin.shared.model.admin.AdminIntent
import no.callelor.feltadmin.shared.model.admin.AdminIntentWithData

class AdminAppRepository(settings: Settings, userRepository: UserRepository, authStore: AuthStore, locationSource: LocationSource, sessionStore: SessionStore) {
    private val settings: Settings
    private val state: Flow<Outcome<AdminAppState>>
    private val userRepository: UserRepository
    private val authStore: AuthStore
    private val locationSource: LocationSource
    private val sessionStore: SessionStore
    init {
        this.settings = settings
        this.userRepository = userRepository
        this.authStore = authStore
        this.locationSource = locationSource
        this.sessionStore = sessionStore
        // Runs once per instance, before the settings task is launched and the flows are built.
        this.sessionStore.initialize()
        // The task is tied to no lifecycle and nothing here cancels it.
        GlobalScope.launch(block = settingsSyncAction(this))
        val isAdmin = this.authStore.adminFlow()
        // onStart runs on every new collection, so each collector triggers an auth refresh before
        // status values arrive.
        val status = this.authStore.statusFlow().onStart { adminStateCollector(this@AdminAppRepository) }
        val userFlow = this.userRepository.observeUser()
        // combine emits nothing until all three sources have emitted at least once. Upstream work
        // runs in the Dispatchers.IO context.
        this.state = combine(isAdmin, status, userFlow, appStateCombiner(this)).flowOn(Dispatchers.IO)
    }

    /**
     * Returns the same cold flow every time, and each collector restarts the combine and its
     * upstream sources.
     */
    fun getState(): Flow<Outcome<AdminAppState>> {
        return this.state
    }

    /**
     * Stores the data of an AdminIntentWithData as the user. Data that is not a User fails the
     * cast, and any other intent throws.
     */
    suspend fun handleIntent(intent: AdminIntent) {
        when (intent) {
            is AdminIntentWithData -> this.userRepository.setUser(intent.data as User)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        @JvmStatic
        fun getAuthStore(repository: AdminAppRepository): AuthStore = repository.authStore

        @JvmStatic
        fun getLocationSource(repository: AdminAppRepository): LocationSource = repository.locationSource

        @JvmStatic
        fun getSettings(repository: AdminAppRepository): Settings = repository.settings
    }
}
