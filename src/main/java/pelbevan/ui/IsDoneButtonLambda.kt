/*
 * Supplies only the localized label for the is-done button as row content; the caller builds the
 * button itself.
 */
package pelbevan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal val IsDoneButtonLambda: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(R.string.ok_chimio_summary_action_is_done_button_label),
	)
}
