/*
 * Supplies row-scoped button bodies for the contact sync screen; each lambda forwards to a
 * singleton object whose invoke ignores the row scope and draws one localized Text looked up
 * through ComposeUtils.getString2.
 */
package app.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import app.chan.form.ComposeUtils

object ContactSyncButtonComposables {
    /**
     * These three lambdas are created once and shared by every caller.
     */
    val syncButtonLambda: @Composable RowScope.() -> Unit = { SyncButtonContent(this) }

    /**
     * Draws the grant-permission label through GrantPermissionButtonContent.
     */
    val grantPermissionLambda: @Composable RowScope.() -> Unit = { GrantPermissionButtonContent(this) }

    /**
     * Draws the reject button label through RejectButtonContent.
     */
    val rejectButtonLambda: @Composable RowScope.() -> Unit = { RejectButtonContent(this) }


    /**
     * Objects rather than lambdas, so one instance serves every call.
     */
    object SyncButtonContent : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            Text(ComposeUtils.getString2(R.string.contact_sync_screen_sync_button))
        }
    }

    object GrantPermissionButtonContent : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            Text(ComposeUtils.getString2(R.string.contact_sync_screen_grant_permission))
        }
    }

    object RejectButtonContent : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            Text(ComposeUtils.getString2(R.string.contact_sync_screen_reject_button_label))
        }
    }
}
