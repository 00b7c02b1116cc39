/*
 * Supplies paragraph fields with their appearance during composition: the library's default
 * appearance, returned with no changes.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

internal object ParagraphAppearanceProvider : @Composable () -> ParagraphFieldAppearance {
    @Composable
    override fun invoke(): ParagraphFieldAppearance {
        val appearance = ParagraphFieldAppearance.default()
        return appearance
    }
}
