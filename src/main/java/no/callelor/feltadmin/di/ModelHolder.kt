package no.callelor.feltadmin.di

import no.callelor.common.model.user.UserRepository
import org.c.b.w

/**
 * Declares no members. It fixes w to UserRepository, whatever the class name suggests.
 */
class ModelHolder : w<UserRepository>()
