package app.ui.medicalteam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Shows the button label only. The RowScope receiver is otherwise unused.
 */
val DirectoryButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.medical_team_information_directory_button))
}
