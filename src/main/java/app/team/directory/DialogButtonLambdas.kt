/*
 * Holds shared RowScope composable lambdas that fill dialog buttons with their cancel and send
 * labels.
 */
package app.team.directory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils
import fr.syvator.app.R

object DialogButtonLambdas {

    /**
     * Kept as vals so every dialog reuses the same lambda instances; the label string is resolved
     * each time the lambda composes.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(ComposeUtils.getString2(R.string.cancel))
    }

    val sendButtonLambda: @Composable RowScope.() -> Unit = {
        Text(ComposeUtils.getString2(R.string.send))
    }

}
