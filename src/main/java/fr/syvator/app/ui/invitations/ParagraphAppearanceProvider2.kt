/*
 * Composable singleton that returns ParagraphFieldAppearance.default(), so callers get the default
 * paragraph styling by invoking the object.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

object ParagraphAppearanceProvider2 {
    @Composable
    operator fun invoke(): ParagraphFieldAppearance = ParagraphFieldAppearance.default()
}
