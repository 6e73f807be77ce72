/*
 * Sorts a path into a kind: blank, unreadable or not a file, or else by its extension.
 */
package no.callelor.feature.file

import java.io.File

class FeatureStore {
    fun fileType(path: String): FileType {
        if (path.isBlank()) return FileType.MissingPath
        val file = File(path)
        if (!file.isFile || !file.canRead()) return FileType.Failed
        // Lowercased, so "photo.GIF" is an Image.
        return when (file.extension.lowercase()) {
            "jpg", "jpeg", "png", "gif" -> FileType.Image
            "pdf" -> FileType.PDF
            else -> FileType.Other
        }
    }
}
