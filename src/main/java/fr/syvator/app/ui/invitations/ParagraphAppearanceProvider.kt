package fr.syvator.app.ui.invitations

import app.fields2.ParagraphFieldAppearances
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

internal object ParagraphAppearanceProvider : (c1.k_2, Int) -> ParagraphFieldAppearance {
    override fun invoke(composer: c1.k_2, changed: Int): ParagraphFieldAppearance {
        composer.K(1489045570)
        // Delegates to the shared default paragraph appearance, so changes there apply wherever
        // this provider is used.
        val appearance = ParagraphFieldAppearances.defaultParagraphAppearance(composer)
        composer.C()
        return appearance
    }
}
