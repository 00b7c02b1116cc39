package app.team.state

import results.Resource

/**
 * The professional information's signature tab (ProfessionalInfoContent): the [signature]'s
 * address (the user's signatureUrl, ProfileLoadJob), whether an upload runs, and its [upload]
 * progress or result.
 */
data class ProfessionalInfoUiState(
    val signature: String? = null,
    val isUploading: Boolean = false,
    val upload: Resource<*>? = null,
)
