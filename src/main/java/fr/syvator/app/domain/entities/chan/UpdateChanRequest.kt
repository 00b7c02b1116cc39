/*
 * Carries the fields of a chan update as one immutable value; only the nullable patient field is
 * marked with SerializeNull.
 */
package fr.syvator.app.domain.entities.chan

import fr.syvator.app.annotation.SerializeNull
import fr.syvator.app.domain.entities.SlugName

data class UpdateChanRequest(
    val avatarToken: String?,
    val description: String?,
    val isHidden: Boolean,
    val isPublic: Boolean,
    val name: String,
    @SerializeNull val patient: SlugName?,
    val onlyModeratorsCanSendMessages: Boolean,
    val reset: Boolean?,
)
