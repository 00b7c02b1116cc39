package app.chatmember

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Composable lambdas for buttons in the member settings screen.
 */
public object ButtonComposables {
    /** "Add" label of the button. */
    public val addButton: @Composable RowScope.() -> Unit = {
        // Only the string argument differs between the two buttons. Every other argument is
        // identical.
        Text(stringResource(R.string.add))
    }

    /** "Remove user" label. */
    public val removeButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.chan_member_settings_remove_user))
    }
}
