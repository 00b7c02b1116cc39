package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

internal object WideButtonAppearanceAlt : (androidx.compose.runtime.Composer, Int) -> ButtonFieldAppearance {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): ButtonFieldAppearance {
        composer.K(-1195105868)
        // Gives the same result as WideButtonAppearance: the default appearance with only its
        // width set to WIDE.
        val appearance = (ButtonFieldAppearance.Default.invoke(composer, 6) as ButtonFieldAppearance)
            .copy(width = ButtonFieldAppearance.ButtonWidth.WIDE)
        composer.C()
        return appearance
    }
}
