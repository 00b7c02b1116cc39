/*
 * Draws a clear icon whose tint comes from the trailing icon color of the field colors. The colors
 * are held in a mutable state, so assigning a new colors value changes the tint on the next
 * recomposition.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.github.brarotro.kotoseform.compose.FieldColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear

private class DropdownTrailingIcon(
    private val interactionSource: MutableInteractionSource,
    private val colors: MutableState<FieldColors>,
    private val expandedState: State<Boolean>,
    private val focusedState: State<Boolean>,
    private val hoveredState: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The expanded state is passed as the enabled flag, so the tint follows whether the
        // dropdown is expanded. Error styling is never applied here.
        Icon(
            imageVector = Icons.Filled.Clear,
            contentDescription = null,
            tint = colors
                .value
                .trailingIconColor(
                    enabled = expandedState.value,
                    isError = false,
                    interactionSource = interactionSource,
                ).value,
        )
    }
}
