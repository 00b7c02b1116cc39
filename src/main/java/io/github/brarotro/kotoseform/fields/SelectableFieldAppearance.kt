/*
 * Describes how one selectable option is drawn. An Unspecified textColor and zero tonalElevation
 * let toColors fall back to the theme token and the plain surface.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public data class SelectableFieldAppearance(
    val textColor: Color = Color.Unspecified,
    val labelTextStyle: TextStyle? = null,
    val tonalElevation: Dp = 0.dp,
    val startPadding: Dp = 0.dp,
    /** The most lines the option's label takes (SingleSelectionField's row). */
    val maxLines: Int = Int.MAX_VALUE,
)
