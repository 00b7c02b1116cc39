/*
 * Shows the validate string resource as a Text, written as a RowScope extension so it fits a
 * button's content slot.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils.getString
import fr.syvator.app.R

object ValidateButtonContent {

    @Composable
    operator fun RowScope.invoke() {
        Text(text = getString(R.string.validate))
    }
}
