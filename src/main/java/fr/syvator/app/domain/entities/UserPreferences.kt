/*
 * Bundles a user's global settings with favourite and unfavourite lists, where only
 * favoriteOrganization may be absent.
 */
package fr.syvator.app.domain.entities

data class UserPreferences(
    val global: GlobalPreferences,
    val simple: List<String>,
    val unfavoriteMedicalApplications: List<String>,
    val favoriteConversationChan: List<String>,
    val favoriteConversationUser: List<String>,
    val favoriteOrganization: String?,
)
