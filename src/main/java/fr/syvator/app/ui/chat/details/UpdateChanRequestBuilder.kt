package fr.syvator.app.ui.chat.details

import app.ui.form2.AvatarFieldState
import fr.syvator.app.domain.entities.SlugName
import fr.syvator.app.domain.entities.chan.UpdateChanRequest

/**
 * The chan update for the edit form's [values], read as the decompiled update action reads them: public
 * when "isPublic" is on or "isPrivate" is explicitly off; hidden only when not public (a missing
 * switch counts as off); the avatar is reset when the avatar field holds no URL; only an explicit
 * true keeps sending to moderators. [avatarToken] is the upload token of an avatar picked for this
 * submit (null keeps the current one) and [patient] the linked patient (null unlinks). The form
 * validates "name" before this runs; a missing name throws.
 */
internal fun updateChanRequest(
    values: Map<String, Any?>,
    avatarToken: String?,
    patient: SlugName?,
): UpdateChanRequest {
    val isPublic = values["isPublic"] == true || values["isPrivate"] == false
    return UpdateChanRequest(
        avatarToken = avatarToken,
        description = values["description"] as? String,
        isHidden = !isPublic && (values["isHidden"] as? Boolean ?: false),
        isPublic = isPublic,
        name = values["name"] as String,
        patient = patient,
        onlyModeratorsCanSendMessages = values["onlyModeratorsCanSendMessages"] == true,
        reset = (values["chan-avatar"] as? AvatarFieldState)?.avatarUrl == null,
    )
}
