package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

internal object WideButtonAppearance : (c1.k_2, Int) -> ButtonFieldAppearance {
    override fun invoke(composer: c1.k_2, changed: Int): ButtonFieldAppearance {
        composer.K(885477810)
        // Starts from the default button appearance and overrides only its width, so every other
        // default is kept.
        val appearance = (ButtonFieldAppearance.Default.invoke(composer, 6) as ButtonFieldAppearance)
            .copy(width = ButtonFieldAppearance.ButtonWidth.WIDE)
        composer.C()
        return appearance
    }
}
