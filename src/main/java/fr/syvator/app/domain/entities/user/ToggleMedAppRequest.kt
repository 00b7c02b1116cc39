/*
 * Wraps one medicalApplication string in an immutable data class with value equality.
 */
package fr.syvator.app.domain.entities.user

data class ToggleMedAppRequest(
    val medicalApplication: String,
)
