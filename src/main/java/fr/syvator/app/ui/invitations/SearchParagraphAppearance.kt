package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/**
 * Same shape as FormParagraphAppearance, but reads jg.b_2.a under a separate key.
 */
object SearchParagraphAppearance : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, ParagraphFieldAppearance> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): ParagraphFieldAppearance {
        composer.K(-1558479674)
        val appearance = jg.b_2.a(composer)
        composer.C()
        return appearance
    }
}
