package app.ui.actions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.syvator.app.R
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

/**
 * The information tab of a specific team's home (DirectoryContentLambda draws it with the fragment's
 * [CareTeamViewModel]): for an admin, the view model's form (the team's name with its save button,
 * then the archive button); for anyone else, the team's name alone. The archive button sets
 * savingState, which shows the confirmation here: confirming dispatches [ArchiveAction.OnArchive],
 * dismissing [ArchiveAction.OnCancelArchive].
 */
@Composable
fun ArchiveScreen(viewModel: CareTeamViewModel, isAdmin: Boolean, innerPadding: PaddingValues) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    if (isAdmin) {
        CompositionLocalProvider(LocalForm provides viewModel.form) {
            FormScreen(modifier = Modifier.fillMaxSize().imePadding(), contentPadding = innerPadding)
        }
    } else {
        Text(
            text = state.entity?.name.orEmpty(),
            modifier = Modifier.padding(innerPadding).padding(16.dp),
            style = MaterialTheme.typography.titleMedium,
        )
    }
    if (state.saving) {
        AlertDialog(
            onDismissRequest = { viewModel.dispatch(ArchiveAction.OnCancelArchive) },
            confirmButton = {
                TextButton(onClick = { viewModel.dispatch(ArchiveAction.OnArchive) }) {
                    Text(stringResource(R.string.confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dispatch(ArchiveAction.OnCancelArchive) }) {
                    Text(stringResource(R.string.cancel))
                }
            },
            text = { Text(stringResource(R.string.medical_team_informations_archive_label)) },
        )
    }
}
