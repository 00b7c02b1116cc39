package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/**
 * Paragraph appearance for the form, read from jg.b_2.b under its own key.
 */
object FormParagraphAppearance : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, ParagraphFieldAppearance> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): ParagraphFieldAppearance {
        composer.K(660568032)
        val appearance = jg.b_2.b(composer)
        composer.C()
        return appearance
    }
}
