/*
 * Text labels for the simplified and advanced options of the right-type switch, typed as RowScope
 * lambdas so they can fill a row slot.
 */
package app.invitations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import app.chan.form.ComposeUtils.getString

object SwitchLabels {
    val simplifiedSwitchLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = getString(R.string.invitation_right_type_switch_simplified),
        )
    }

    val advancedSwitchLabel: @Composable RowScope.() -> Unit= {
        Text(
            text = getString(R.string.invitation_right_type_switch_advenced),
        )
    }
}
