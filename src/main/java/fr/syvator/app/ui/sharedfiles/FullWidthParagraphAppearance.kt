/*
 * Builds the default paragraph appearance with only its width changed to fill the available width,
 * so it must run in composition.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import app.fields2.defaultParagraphAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

@Composable
internal fun FullWidthParagraphAppearance(): ParagraphFieldAppearance {
    return defaultParagraphAppearance().copy(
        width = ParagraphFieldAppearance.Width.FillMaxWidth
    )
}
