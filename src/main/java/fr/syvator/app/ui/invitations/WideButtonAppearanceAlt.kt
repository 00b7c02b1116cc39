package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

internal object WideButtonAppearanceAlt : (c1.k_2, Int) -> ButtonFieldAppearance {
    override fun invoke(composer: c1.k_2, changed: Int): ButtonFieldAppearance {
        composer.K(-1195105868)
        // Gives the same result as WideButtonAppearance: the default appearance with only its
        // width set to WIDE.
        val appearance = (ButtonFieldAppearance.Default.invoke(composer, 6) as ButtonFieldAppearance)
            .copy(width = ButtonFieldAppearance.ButtonWidth.WIDE)
        composer.C()
        return appearance
    }
}
