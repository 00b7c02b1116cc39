/*
 * Shows the help title. The key "privacy" selects the privacy title, and any other key, such as
 * "home", selects the general help title.
 */
package app.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

@Composable
internal fun HelpTitleText(titleKey: String) =
    Text(
        text = stringResource(
            id = if (titleKey == "privacy") R.string.help_screen_privacy_title else R.string.help_screen_title,
        ),
    )
