/*
 * Shows a button that flips the shared password visibility state and draws its icon from that same
 * state.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class PasswordFieldContent(
    private val passwordVisibleState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Because remember has no keys here, the toggle stays bound to the state object from the
        // first composition.
        val onToggleVisibility = remember {
            { passwordVisibleState.value = !passwordVisibleState.value }
        }
        IconButton(onClick = onToggleVisibility) {
            PasswordVisibilityIconContent(passwordVisibleState).invoke()
        }
    }
}
