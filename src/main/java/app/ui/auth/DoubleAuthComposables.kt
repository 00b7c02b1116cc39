/*
 * Holds ready-made composable lambdas for the push-notification double-auth screen. They cover a
 * title, an "it's not me" label and a confirm label, each a Text whose string comes from
 * ComposeUtils.getString with a resource id.
 */
package app.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils
import fr.syvator.app.R

internal object DoubleAuthComposables {
    val DoubleAuthTitleContent: @Composable () -> Unit = {
        DoubleAuthTitleText()
    }

    @Composable
    private fun DoubleAuthTitleText() {
        Text(
            ComposeUtils.getString(R.string.double_auth_push_notif_activity_title)
        )
    }

    /**
     * The RowScope receiver gives this lambda the shape that Material3 button content slots take,
     * and ConfirmContent has the same shape.
     */
    val ItsNotMeContent: @Composable RowScope.() -> Unit = {
        ItsNotMeButton()
    }

    @Composable
    private fun RowScope.ItsNotMeButton() {
        Text(
            ComposeUtils.getString(R.string.double_auth_push_notif_its_not_me)
        )
    }

    val ConfirmContent: @Composable RowScope.() -> Unit = {
        ConfirmButton()
    }

    @Composable
    private fun RowScope.ConfirmButton() {
        Text(
            ComposeUtils.getString(R.string.confirm)
        )
    }
}
