package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/**
 * Same shape as FormParagraphAppearance, for the search step. Its source (jg.b_2.a) is not
 * identified either, so the library's default paragraph appearance stands in.
 */
object SearchParagraphAppearance : @Composable () -> ParagraphFieldAppearance {
    @Composable
    override fun invoke(): ParagraphFieldAppearance = ParagraphFieldAppearance.default()
}
