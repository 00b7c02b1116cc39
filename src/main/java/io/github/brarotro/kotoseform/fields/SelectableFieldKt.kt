/*
 * Turns a SelectableFieldAppearance into FieldColors, filling unset parts from the theme.
 */
@file:JvmName("SelectableFieldKt")

package io.github.brarotro.kotoseform.fields

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.compose.FieldColorsToken
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.toColor

@Composable
internal fun SelectableFieldAppearance.toColors(): FieldColors {
    // Color.Unspecified means no override, so the text color comes from FieldColorsToken.
    val fieldTextColor = textColor
        .takeIf { it != Color.Unspecified }
        ?: FieldColorsToken.textColor.toColor()
    // Material 3 tints the surface by elevation. At the default 0.dp this is the plain surface
    // color.
    val container = MaterialTheme.colorScheme.surfaceColorAtElevation(tonalElevation)
    return FieldDefaults.fieldColors(
        textColor = fieldTextColor,
        containerColor = container,
    )
}
