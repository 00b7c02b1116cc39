/*
 * When invoked, copies the current avatar state into the form field tagged "dressing-picture". If
 * the form has no such field, or it is not a StatefulField, nothing happens.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.MutableState
import app.ui.form2.AvatarFieldState
import app.ui.form2.StatefulField
import io.github.brarotro.kotoseform.Form
import kotlinx.coroutines.CoroutineScope

class DressingPictureUpdate(
    private val form: Form,
    private val state: MutableState<AvatarFieldState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (form.getFieldByTag("dressing-picture") as? StatefulField)?.value = state.value
    }
}
