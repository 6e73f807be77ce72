/*
 * Intents for the admin repository; AdminIntentWithData carries any payload.
 */
package no.callelor.feltadmin.shared.model.admin

interface AdminIntent

data class AdminIntentWithData(val data: Any) : AdminIntent
