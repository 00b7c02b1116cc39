package fr.syvator.app.ui.register

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** Label of the existing-account item's connect button. */
@Composable
internal fun ButtonContent() {
    Text(text = stringResource(R.string.login_connect))
}
