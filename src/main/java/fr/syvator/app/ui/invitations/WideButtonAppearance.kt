package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

internal object WideButtonAppearance : (androidx.compose.runtime.Composer, Int) -> ButtonFieldAppearance {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): ButtonFieldAppearance {
        composer.K(885477810)
        // Starts from the default button appearance and overrides only its width, so every other
        // default is kept.
        val appearance = (ButtonFieldAppearance.Default.invoke(composer, 6) as ButtonFieldAppearance)
            .copy(width = ButtonFieldAppearance.ButtonWidth.WIDE)
        composer.C()
        return appearance
    }
}
