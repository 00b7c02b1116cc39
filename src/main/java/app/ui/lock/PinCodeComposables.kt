/*
 * Builds the top bar for the mandatory PIN code screen. titleBarContent hosts a Material 3
 * TopAppBar, and that bar's title slot is the titleBarTitle lambda with its localized text.
 */
package app.ui.lock

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal val titleBarTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.pin_code_mandatory_activity_title))
}

@OptIn(ExperimentalMaterial3Api::class)
internal val titleBarContent: @Composable () -> Unit = {
    TopAppBar(title = titleBarTitle)
}
