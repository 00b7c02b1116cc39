package app.ui.form2

import results.Resource

/**
 * What an avatar picker shows: the current avatar's URL, the picked image's uri while it is not
 * uploaded yet, whether an upload runs, the last upload result and the initials shown when there
 * is no image.
 */
data class AvatarFieldState(
    val avatarUrl: String? = null,
    val uri: String? = null,
    val isUploading: Boolean = false,
    val avatarUploadResult: Resource<*>? = null,
    val initials: String? = null,
)
