/*
 * Builds the label appearance by copying the library default and making its text italic and
 * centered. Every other default, including the rest of the text style, is kept.
 */
package app.hilt

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

val LabelAppearanceProvider: @Composable () -> LabelFieldAppearance = {
    val appearance = LabelFieldAppearance.default()
    appearance.copy(
        textStyle = appearance.textStyle.copy(
            fontStyle = FontStyle.Italic,
            textAlign = TextAlign.Center,
        )
    )
}
