package no.callelor.feltadmin.di

import no.callelor.common.model.Outcome
import no.callelor.common.model.user.User
import no.callelor.feltadmin.datasources.auth.AuthStatus
import no.callelor.feltadmin.shared.model.admin.AdminAppState

/**
 * The block that combines the repository's three sources into its state.
 */
fun appStateCombiner(repository: AdminAppRepository): suspend (Boolean, AuthStatus, User?) -> Outcome<AdminAppState> =
    { isAdmin, status, user -> Outcome.Success(AdminAppState(isAdmin, status, user)) }
