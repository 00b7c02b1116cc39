/*
 * Sets the value of the "chan-avatar" field to the avatar state; a null form, a missing field or a
 * field that is not a StatefulField is skipped without error.
 */
package fr.syvator.app.ui.chan.fennetix

import app.ui.form2.StatefulField
import app.ui.form2.AvatarFieldState
import io.github.brarotro.kotoseform.Form

internal suspend fun stateAvatar(form: Form?, avatar: AvatarFieldState) {
    if (form != null) {
        val avatarField = form.getFieldByTag("chan-avatar") as? StatefulField
        avatarField?.value = avatar
    }
}
