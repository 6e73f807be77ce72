@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package no.callelor.feltadmin.di

import no.callelor.common.model.user.UserRepository
import org.kodein.type.TypeReference

/**
 * Declares no members. It fixes TypeReference to UserRepository, whatever the class name suggests.
 */
class ModelHolder : TypeReference<UserRepository>()
