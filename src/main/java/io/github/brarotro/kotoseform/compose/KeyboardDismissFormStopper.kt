/*
 * Stops form editing in two phases: a dismissed call only raises the flag, and a later call that
 * is not dismissed stops editing once it is set.
 */
package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.MutableState
import io.github.brarotro.kotoseform.Form

suspend fun KeyboardDismissFormStopper(imeDismissed: Boolean, form: Form, shouldStopEditing: MutableState<Boolean>) {
    if (imeDismissed) { shouldStopEditing.value = true }
    else if (shouldStopEditing.value) { form.stopEditing() }
}
