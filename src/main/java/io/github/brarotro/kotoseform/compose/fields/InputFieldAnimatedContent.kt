/*
 * Shows a clear button for an input field, meant to be composed inside an animated visibility
 * scope. It is enabled only while the visible state is true.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import io.github.brarotro.kotoseform.fields.InputField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear

private class InputFieldAnimatedContent(
    private val field: InputField,
    private val focusRequester: androidx.compose.ui.focus.FocusRequester,
    private val visibleState: State<Boolean>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Keying remember on the field and focus requester reuses the same lambda across
        // recompositions. The click clears the value by setting it to an empty string, not to
        // null.
        val onClick = remember(field, focusRequester) {
            { field.value = "" }
        }
        IconButton(
            onClick = onClick,
            enabled = visibleState.value,
        ) {
            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
        }
    }
}
