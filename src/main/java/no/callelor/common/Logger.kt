/*
 * Writes error lines to standard error in the form "E/tag: message".
 */
package no.callelor.common

object Logger {
    fun e(tag: String, message: String) = System.err.println("E/$tag: $message")
}
