/*
 * Groups the visual settings an icon button field reads: icon size, paddings, row arrangement and
 * alignment, colors, shape and border.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Null paddings and border, and Color.Unspecified colors, leave those settings unset. The icon
 * defaults to 24 by 24 dp and the row starts at the left, vertically centered.
 */
public data class IconButtonFieldAppearance(
    val iconSize: DpSize = DpSize(24.dp, 24.dp),
    val iconPadding: PaddingValues? = null,
    val buttonPadding: PaddingValues? = null,
    val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    val backgroundColor: Color = Color.Unspecified,
    val contentColor: Color = Color.Unspecified,
    val shape: Shape = RectangleShape,
    val border: BorderStroke? = null
) {
    companion object {
        /**
         * The default is wrapped in a composable lambda so callers can supply one that builds the
         * appearance during composition, for example from theme values.
         */
        val default: @Composable () -> IconButtonFieldAppearance = {
            IconButtonFieldAppearance()
        }
    }
}
