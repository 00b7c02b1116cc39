/*
 * Hosts the shared-files details screen and the form scaffold, and both are built on
 * SearchScaffold. The details screen collects the view model's UI state and commands with
 * lifecycle awareness. It passes view-model events to a handler built from the done and
 * team-selection callbacks. It then hands the state to the top bar and the list builder.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Form
import app.search.SearchScaffold
import util.findActivity

@Composable
internal fun SharedFilesScreen(
    viewModel: SharedFilesDetailsViewModel,
    tab: SharedFilesCreationFormViewModel.Step,
    onDone: () -> Unit,
    onTeamSelected: (TeamStoreKey) -> Unit,
    onFileClick: (String) -> Unit,
    onRetry: () -> Unit,
) {

    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // The initial value is null, so the top bar gets null until the first command is emitted.
    val commands by viewModel.commandsFlow.collectAsStateWithLifecycle(null)
    val activity = LocalContext.current.findActivity()

    // Remembered against both callbacks, so the event collector keeps the same handler until one
    // of them changes.
    val onEvent = remember(onDone, onTeamSelected) { SharedFilesAfterFormCoroutine(onDone, onTeamSelected) }
    viewModel.eventsFlow.collectInLaunchedEffect(onEvent)

    SearchScaffold(
        topBar = {
            SharedFilesTopBar(
                viewModel = viewModel,
                commands = commands,
            )
        },
        content = { padding ->
        SharedFilesLazyListBuilder(
            tab = tab,
            viewModel = viewModel,
            onRetry = onRetry,
            state = state,
            activity = activity,
            onFileClick = onFileClick
        )
    })
}

@Composable
internal fun SharedFilesFormScaffold(
    topBar: @Composable () -> Unit,
    form: Form,
) {

    SearchScaffold(
        topBar = topBar,
        content = { padding ->
        SharedFilesFormContent(
            form = form,
            padding = padding,
        )
    })
}
