/*
 * Draws one text button, labelled from a string resource, whose tap leaves the search through the
 * stored actions object.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.text.getString2
import forms.RegisterPrescriberActions
import fr.syvator.app.R

/** Below the results: the way on without an RPPS/ADELI number. */
class SearchFooterItem(private val interactions: RegisterPrescriberActions) {
    @Composable
    operator fun invoke() {
        // Each tap calls onContinue, with no arguments, on the instance given at construction.
        TextButton(onClick = interactions::onContinue) {
            Text(R.string.register_user_do_not_have_rpps_adeli_number.getString2())
        }
    }
}
