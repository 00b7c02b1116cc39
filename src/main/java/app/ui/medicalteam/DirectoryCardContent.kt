package app.ui.medicalteam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/**
 * Shows the directory title above its description. Both text styles come from the theme's
 * Typography.
 */
val DirectoryCardContent: @Composable ColumnScope.() -> Unit = {
    // Column node holding the title and the description
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title uses titleMedium and the description bodyMedium of the same Typography.
        Text(
            stringResource(R.string.medical_team_information_directory_title),
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            stringResource(R.string.medical_team_information_directory),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
