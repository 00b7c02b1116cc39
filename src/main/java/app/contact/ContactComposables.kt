/*
 * Keeps shared row-scoped button bodies: each lambda forwards to a singleton object that draws one
 * localized Text, looked up through ComposeUtils.getString2.
 */
package app.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import app.chan.form.ComposeUtils

object ContactComposables {
    /**
     * Built once; every use shares the same lambda.
     */
    val backButtonLambda: @Composable RowScope.() -> Unit = { BackTextButtonContent(this) }

    /**
     * Same pattern as backButtonLambda, but draws the invite string.
     */
    val inviteButtonLambda: @Composable RowScope.() -> Unit = { InviteButtonContent(this) }


    /**
     * The row scope is never read.
     */
    object BackTextButtonContent : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            Text(ComposeUtils.getString2(R.string.back))
        }
    }

    /**
     * Like BackTextButtonContent, its invoke ignores the row scope.
     */
    object InviteButtonContent : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            Text(ComposeUtils.getString2(R.string.invite))
        }
    }
}
