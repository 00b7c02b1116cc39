package fr.syvator.app.ui.invitations

import common.FieldStyle

internal object InvitationButtonAppearance : (c1.k_2, Int) -> FieldStyle {
    override fun invoke(composer: c1.k_2, changed: Int): FieldStyle {
        composer.K(-1047248105)
        // Builds a new style on every call, and nothing is kept between calls.
        val style = FieldStyle().copy(null)
        composer.C()
        return style
    }
}
