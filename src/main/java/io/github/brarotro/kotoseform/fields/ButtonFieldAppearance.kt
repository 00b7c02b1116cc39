package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.utils.PainterRes

/**
 * How a ButtonField is drawn (read by the ButtonField composable). Null values fall back to the
 * Material 3 defaults of the chosen style.
 */
public data class ButtonFieldAppearance(
    val buttonStyle: ButtonStyle = ButtonStyle.BUTTON,
    val buttonColors: ButtonColors? = null,
    val textStyle: TextStyle? = null,
    val padding: PaddingValues? = null,
    val horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    val verticalAlignment: Alignment.Vertical = Alignment.Top,
    val width: ButtonWidth = ButtonWidth.Normal,
    val shape: Shape? = null,
    val icon: PainterRes? = null,
    val iconSize: DpSize = DpSize(24.dp, 24.dp),
    val spacerWidth: Dp = 8.dp,
) {
    public enum class ButtonStyle { BUTTON, OUTLINE, TEXT }

    public enum class ButtonWidth { Normal, FullWidth, CustomFullWidth }

    companion object {
        val Default: @Composable () -> ButtonFieldAppearance = { ButtonFieldAppearance() }

        /** The same factory under the name most callers use. */
        @get:JvmName("getDefaultAppearance")
        val default: @Composable () -> ButtonFieldAppearance get() = Default
    }
}
