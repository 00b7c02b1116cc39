package fr.syvator.app.ui.invitations

import callbacks.ActivityCallback
import app.invitations.DialogButtonCache
import androidx.compose.material3.IconButtonKt

internal class InvitationContactContent(
    private val activity: InvitationContactActivity
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skips the group when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            composer.K(497728996)
            // The click callback is remembered until the activity instance changes
            val activityChanged = composer.k(activity)
            var remembered = composer.f()
            // Also builds the callback when the stored slot still holds androidx.compose.runtime.Composer.Companion.Empty, so a stored
            // value is reused only when the activity is unchanged.
            if (activityChanged || remembered === androidx.compose.runtime.Composer.Companion.Empty) {
                remembered = ActivityCallback(1, activity)
                composer.D(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            composer.C()
            androidx.compose.material3.IconButton(
                onClick,
                null, false, null,
                DialogButtonCache.buttonIcon,
                composer, 196608, 30
            )
        }
    }
}
