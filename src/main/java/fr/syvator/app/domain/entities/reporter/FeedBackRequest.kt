/*
 * Holds a sender's name, optional email and phone, and message.
 */
package fr.syvator.app.domain.entities.reporter

data class FeedBackRequest(
    val firstname: String,
    val lastname: String,
    val email: String?,
    val phone: String?,
    val message: String,
)
