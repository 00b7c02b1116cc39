package fr.syvator.app.ui.invitations

import app.fields2.ParagraphFieldAppearances
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

internal object ParagraphAppearanceProvider : (androidx.compose.runtime.Composer, Int) -> ParagraphFieldAppearance {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): ParagraphFieldAppearance {
        composer.K(1489045570)
        // Delegates to the shared default paragraph appearance, so changes there apply wherever
        // this provider is used.
        val appearance = ParagraphFieldAppearances.defaultParagraphAppearance(composer)
        composer.C()
        return appearance
    }
}
