package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/**
 * Paragraph appearance for the form, read from jg.b_2.b under its own key.
 */
object FormParagraphAppearance : el.p_2<c1.k_2, Int, ParagraphFieldAppearance> {
    override fun invoke(composer: c1.k_2, changed: Int): ParagraphFieldAppearance {
        composer.K(660568032)
        val appearance = jg.b_2.b(composer)
        composer.C()
        return appearance
    }
}
