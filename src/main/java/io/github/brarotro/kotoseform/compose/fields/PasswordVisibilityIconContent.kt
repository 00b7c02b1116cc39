package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The state is read inside invoke, so toggling it recomposes the icon without a new wrapper.
 */
private class PasswordVisibilityIconContent(
    private val passwordVisibleState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The icon swaps based on whether the password is currently shown.
        if (passwordVisibleState.value) {
            Icon(imageVector = x0.c_2.a(), contentDescription = null)
        } else {
            Icon(imageVector = x0.d_2.a(), contentDescription = null)
        }
    }
}
