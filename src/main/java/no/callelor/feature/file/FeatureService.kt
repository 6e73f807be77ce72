/*
 * Opens a file in the desktop's default application; open can be overridden, as the tests do.
 */
package no.callelor.feature.file

import java.awt.Desktop
import java.io.File

/**
 * Hands a file to the desktop's default application for its type.
 */
open class FeatureService {
    open fun open(path: String) = Desktop.getDesktop().open(File(path))
}
