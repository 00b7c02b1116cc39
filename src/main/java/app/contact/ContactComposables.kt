package app.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import fr.syvator.app.R
import app.chan.form.ComposeUtils
import androidx.compose.material3.TextKt

object ContactComposables {
    /**
     * Built once with fixed keys; changing a key makes the composition treat this as a different
     * lambda.
     */
    val backButtonLambda: ComposableLambdaImpl = ComposableLambdaImpl(2080491276, false, BackTextButtonContent)

    val inviteButtonLambda: ComposableLambdaImpl = ComposableLambdaImpl(1457320639, false, InviteButtonContent)


    /**
     * The row scope is never read, so only the caller's flags decide skipping.
     */
    object BackTextButtonContent : (RowScope, Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
            // Skips only when bit 16 is set, the lowest bit is clear, and the composer allows
            // skipping.
            if ((changed and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text(ComposeUtils.getString2(composer, R.string.back), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }

            return Unit
        }
    }

    object InviteButtonContent : (RowScope, Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
            if ((changed and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text(ComposeUtils.getString2(composer, R.string.invite), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }

            return Unit
        }
    }
}
