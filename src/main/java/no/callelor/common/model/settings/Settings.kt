/*
 * Reads a properties file into a state flow on each sync, and gives single keys as flows that emit
 * only when that key's value changes.
 */
package no.callelor.common.model.settings

import java.io.File
import java.util.Properties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The app's settings, kept in a properties file. Nothing is read until sync runs.
 */
class Settings(private val file: File) {
    private val values = MutableStateFlow(Properties())

    // Without the file there are no values.
    fun sync() {
        // A new Properties replaces the old one because the state flow emits only an unequal
        // value, so re-reading unchanged contents emits nothing.
        values.value = Properties().apply { if (file.isFile) file.reader().use { load(it) } }
    }

    fun observe(key: String): Flow<String?> = values.map { it.getProperty(key) }.distinctUntilChanged()
}
