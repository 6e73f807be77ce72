package no.callelor.feltadmin.di

import org.c.b.w

/**
 * Declares no members. It only fixes the type argument of w to AdminAppRepository.
 */
class AdminAppRepositoryHolder : w<AdminAppRepository>()
