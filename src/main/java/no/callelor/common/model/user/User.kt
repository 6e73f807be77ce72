/*
 * A user, known only by name; equal names make equal users.
 */
package no.callelor.common.model.user

data class User(val name: String)
