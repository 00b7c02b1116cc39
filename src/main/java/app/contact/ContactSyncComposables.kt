package app.contact

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import fr.syvator.app.R
import app.chan.form.ComposeUtils
import androidx.compose.material.icons.filled.CloseKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

object ContactSyncComposables {
    /**
     * Created once per process; every use shares this instance and its fixed key.
     */
    val syncLabelLambda: ComposableLambdaImpl = ComposableLambdaImpl(-418515307, false, SyncLabelContent)

    val closeWindowLambda: ComposableLambdaImpl = ComposableLambdaImpl(1857891892, false, CloseWindowContent)


    object SyncLabelContent : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextKt.Text(ComposeUtils.getString2(composer, R.string.activity_contact_sync_label), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }

            return Unit
        }
    }

    /**
     * Unlike the other texts here, this description is a literal string rather than a string
     * resource.
     */
    object CloseWindowContent : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // Skips only when the low two flag bits equal 2 and the composer allows skipping.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                IconKt.Icon(CloseKt.getClose(), "Close this window", null, 0L, composer, 48, 12)
            }

            return Unit
        }
    }
}
