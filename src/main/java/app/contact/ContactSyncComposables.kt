/*
 * Provides two shared composable lambdas without a receiver scope: one draws the localized sync
 * label text, the other a filled Close icon.
 */
package app.contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import app.chan.form.ComposeUtils

object ContactSyncComposables {
    /**
     * Created once per process; every use shares this instance.
     */
    val syncLabelLambda: @Composable () -> Unit = { SyncLabelContent() }

    val closeWindowLambda: @Composable () -> Unit = { CloseWindowContent() }


    object SyncLabelContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(ComposeUtils.getString2(R.string.activity_contact_sync_label))
        }
    }

    object CloseWindowContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            // The content description is a literal string, not a resource, and is what
            // accessibility services announce for the icon.
            Icon(Icons.Filled.Close, "Close this window")
        }
    }
}
