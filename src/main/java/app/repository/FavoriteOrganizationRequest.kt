package app.repository

/**
 * The organization to mark as the user's favorite; null clears the favorite (ToggleFavoriteCoroutine2).
 */
data class FavoriteOrganizationRequest(
    val organizationSlug: String?
)
