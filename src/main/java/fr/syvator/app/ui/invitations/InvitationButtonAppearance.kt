package fr.syvator.app.ui.invitations

import common.FieldStyle

internal object InvitationButtonAppearance : (androidx.compose.runtime.Composer, Int) -> FieldStyle {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): FieldStyle {
        composer.K(-1047248105)
        // Builds a new style on every call, and nothing is kept between calls.
        val style = FieldStyle().copy(null)
        composer.C()
        return style
    }
}
