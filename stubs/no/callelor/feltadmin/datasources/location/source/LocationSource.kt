// Stand-in for the GPS device: it holds one fixed position.
package no.callelor.feltadmin.datasources.location.source

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

data class Location(val latitude: Double, val longitude: Double)

class LocationSource {
    private val location = MutableStateFlow<Location?>(Location(63.43, 10.39))

    fun observe(): Flow<Location?> = location
}
