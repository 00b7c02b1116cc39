package fr.syvator.app.ui.invitations

import app.invitations.DialogButtonCache
import androidx.compose.material3.AppBarKt

internal class InvitationContactScaffold(
    private val activity: InvitationContactActivity
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skips the group when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            AppBarKt.d(
                DialogButtonCache.title,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(-1975515303, InvitationContactContent(activity), composer),
                null, 0.0f, null, null,
                composer, 390, 250
            )
        }
    }
}
