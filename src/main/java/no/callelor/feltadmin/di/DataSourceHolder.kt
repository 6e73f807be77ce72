@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package no.callelor.feltadmin.di

import no.callelor.feltadmin.datasources.data.DataSource
import org.kodein.type.TypeReference as w

/**
 * Declares no members. It only fixes the type argument of w to DataSource.
 */
class DataSourceHolder : w<DataSource>()
