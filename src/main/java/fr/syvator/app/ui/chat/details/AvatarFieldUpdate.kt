/*
 * Puts the avatar into the "chan-avatar" field; does nothing on a null form or a
 * non-StatefulField.
 */
package fr.syvator.app.ui.chat.details

import app.ui.form2.AvatarFieldState
import app.ui.form2.StatefulField
import io.github.brarotro.kotoseform.Form

public suspend fun applyAvatarField(form: Form?, avatar: AvatarFieldState) {
    (form?.getFieldByTag("chan-avatar") as? StatefulField)?.value = avatar
}
