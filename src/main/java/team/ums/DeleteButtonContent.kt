/*
 * Renders a delete button's content as a composable function object that places only the localized
 * delete text and does not use the row scope it receives.
 */
package team.ums

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal object DeleteButtonContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(button: RowScope) {
        Text(stringResource(R.string.team_settings_information_ums_form_delete))
    }
}
