/*
 * Clears focus in two phases: a dismissed call only raises the flag, and a later call that is not
 * dismissed clears focus once the flag is set.
 */
package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

suspend fun KeyboardDismissFocusClearer(imeDismissed: Boolean, focusManager: FocusManager, shouldClearFocus: MutableState<Boolean>) {
    if (imeDismissed) { shouldClearFocus.value = true }
    else if (shouldClearFocus.value) { focusManager.clearFocus(false) }
}
