/*
 * Draws a clear icon tinted with the trailing icon color of the field colors for the given enabled
 * flag and interaction source, with error styling always off.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear

internal class TrailingIconButtonContent(
    private val colors: FieldColors,
    private val enabled: Boolean,
    private val focused: Boolean,
    private val hovered: Boolean,
    private val interactionSource: InteractionSource,
) {
    @Composable
    operator fun invoke() {
        // With a null content description, accessibility services get no label for the icon, so
        // any label has to come from the surrounding button.
        Icon(
            imageVector = Icons.Filled.Clear,
            contentDescription = null,
            tint = colors
                .trailingIconColor(
                    enabled = enabled,
                    isError = false,
                    interactionSource = interactionSource,
                ).value,
        )
    }
}
