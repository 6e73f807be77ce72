@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package no.callelor.feltadmin.di

import no.callelor.common.model.user.UserRepository
import org.kodein.type.TypeReference as w

/**
 * Declares no members. It fixes w to UserRepository, whatever the class name suggests.
 */
class ModelHolder : w<UserRepository>()
