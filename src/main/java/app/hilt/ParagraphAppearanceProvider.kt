/*
 * Supplies paragraph fields with the shared tinted appearance, unchanged.
 */
package app.hilt

import androidx.compose.runtime.Composable
import app.ui.form.tintedParagraphAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

val ParagraphAppearanceProvider: @Composable () -> ParagraphFieldAppearance = {
    tintedParagraphAppearance()
}
