package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.compose.FieldDefaults

/**
 * How a ParagraphField is drawn (read by the ParagraphField composable). An unspecified background
 * or border colour falls back to the theme's primary colour; an unspecified border size draws no
 * border.
 */
public data class ParagraphFieldAppearance(
    val colors: FieldColors,
    val textStyle: TextStyle,
    val linePrefix: String? = null,
    val backgroundColor: Color? = Color.Unspecified,
    val borderSize: Dp = Dp.Unspecified,
    val borderColor: Color = Color.Unspecified,
    val padding: PaddingValues = PaddingValues(8.dp),
    val cornerShape: Shape? = null,
    val width: Width = Width.WrapContent,
) {
    public enum class Width { FillMaxWidth, WrapContent }

    companion object {
        val default: @Composable () -> ParagraphFieldAppearance = {
            FieldDefaults.paragraphFieldAppearance()
        }
    }
}
