/*
 * Request body carrying a single fcmKey string for a session.
 */
package fr.syvator.app.domain.entities

data class SessionFcmRequestBody (
    val fcmKey: String,
)
