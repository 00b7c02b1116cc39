package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/**
 * Paragraph appearance for the form. The paragraph appearance object it read is not identified
 * (jg.b_2.b), so the library's default paragraph appearance stands in.
 */
object FormParagraphAppearance : @Composable () -> ParagraphFieldAppearance {
    @Composable
    override fun invoke(): ParagraphFieldAppearance = ParagraphFieldAppearance.default()
}
