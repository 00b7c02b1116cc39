package app.repository

/** Sets (or, with null, clears) the user's favourite organization, by slug. */
data class FavoriteOrganizationRequest(val favoriteOrganization: String?)
