/*
 * Picks the visibility icon for a password field from the shared state. Reading the state during
 * composition makes every toggle redraw the icon.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff

internal class PasswordVisibilityIconContent(
    private val passwordVisibleState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The icon swaps based on whether the password is currently shown.
        if (passwordVisibleState.value) {
            // Open eye while the password is shown.
            Icon(imageVector = Icons.Filled.Visibility, contentDescription = null)
        } else {
            // Crossed-out eye while it is hidden.
            Icon(imageVector = Icons.Filled.VisibilityOff, contentDescription = null)
        }
    }
}
