/*
 * Shows the password string resource, resolved for the current configuration.
 */
package app.form.pager

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

@Composable
fun PasswordLabel() {
    Text(
        text = stringResource(R.string.password)
    )
}
