/*
 * A result wrapper whose only case, Success, carries the value.
 */
package no.callelor.common.model

sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()
}
