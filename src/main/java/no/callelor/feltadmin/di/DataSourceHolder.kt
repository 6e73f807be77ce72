package no.callelor.feltadmin.di

import no.callelor.feltadmin.datasources.core.DataSource
import org.c.b.w

/**
 * Declares no members. It only fixes the type argument of w to DataSource.
 */
class DataSourceHolder : w<DataSource>()
