package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import appearance.defaultParagraphFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/**
 * Composable accessor that always returns the default paragraph field appearance.
 */
object ParagraphAppearanceProvider {
    @Composable
    operator fun invoke(): ParagraphFieldAppearance = defaultParagraphFieldAppearance()
}
