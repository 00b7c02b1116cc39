package fr.syvator.app.ui.invitations

import app.invitations.DialogButtonCache
import z0.t0_2

internal class InvitationContactScaffold(
    private val activity: InvitationContactActivity
) : (c1.k_2, Int) -> Unit {
    override fun invoke(composer: c1.k_2, changed: Int) {
        // Skips the group when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            t0_2.d(
                DialogButtonCache.title,
                null,
                k1.b_2.b(-1975515303, InvitationContactContent(activity), composer),
                null, 0.0f, null, null,
                composer, 390, 250
            )
        }
    }
}
