package app.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import fr.syvator.app.R
import app.chan.form.ComposeUtils
import androidx.compose.material3.TextKt

object ContactSyncButtonComposables {
    /**
     * These three lambdas are created once with fixed keys and shared by every caller.
     */
    val syncButtonLambda: ComposableLambdaImpl = ComposableLambdaImpl(1465259128, false, SyncButtonContent)

    val grantPermissionLambda: ComposableLambdaImpl = ComposableLambdaImpl(1829605615, false, GrantPermissionButtonContent)

    val rejectButtonLambda: ComposableLambdaImpl = ComposableLambdaImpl(233870472, false, RejectButtonContent)


    /**
     * The three button contents differ only in the string resource they show; the row scope is
     * unused.
     */
    object SyncButtonContent : (RowScope, Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
            // Skips only when bit 16 is set, the lowest bit is clear, and the composer allows
            // skipping.
            if ((changed and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text(ComposeUtils.getString2(composer, R.string.contact_sync_screen_sync_button), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }

            return Unit
        }
    }

    object GrantPermissionButtonContent : (RowScope, Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
            if ((changed and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text(ComposeUtils.getString2(composer, R.string.contact_sync_screen_grant_permission), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }

            return Unit
        }
    }

    object RejectButtonContent : (RowScope, Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
            if ((changed and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text(ComposeUtils.getString2(composer, R.string.contact_sync_screen_reject_button_label), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }

            return Unit
        }
    }
}
