/*
 * The admin app's state: the admin flag, the sign-in status and an optional user.
 */
package no.callelor.feltadmin.shared.model.admin

import no.callelor.common.model.user.User
import no.callelor.feltadmin.datasources.auth.AuthStatus

data class AdminAppState(val isAdmin: Boolean, val status: AuthStatus, val user: User?)
