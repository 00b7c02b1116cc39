package app.repository

/**
 * The organization to mark as the user's favorite.
 */
data class FavoriteOrganizationRequest(
    val organizationSlug: String
)
