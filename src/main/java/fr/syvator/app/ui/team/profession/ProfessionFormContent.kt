package fr.syvator.app.ui.team.profession

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import app.team.directory.TSPIDirectoryActivityOrganizationForm
import fr.syvator.app.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * The professional information screen (TeamSettingsDirectoryBody): a top bar whose close button
 * runs [onClose], the snackbar of the view model's error (TeamSettingsDirectoryScreenEffect), and
 * the steps' graph (TeamSettingsDirectoryPaddedContent) at the team [argument]. An organization the
 * view model opens (OpenOrganizationFormCoroutine sends its payload's key) is shown at the graph's
 * organization form route.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfessionFormContent(
    argument: String,
    viewModel: ProfessionViewModel,
    onClose: () -> Any?,
    modifier: Modifier,
) {
    val state = remember(viewModel) { mutableStateOf(viewModel.uiStateFlow.value) }
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val snackbarJob = remember { Ref.ObjectRef<Job?>() }
    LaunchedEffect(viewModel) {
        viewModel.uiStateFlow.collect { state.value = it }
    }
    LaunchedEffect(state.value.snackError) {
        TeamSettingsDirectoryScreenEffect(scope, snackbarJob, state, snackbarHostState)
    }
    LaunchedEffect(viewModel, navController) {
        viewModel.eventFlow.collect { key ->
            if (key is String) navController.navigate(TSPIDirectoryActivityOrganizationForm(key))
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.team_settings_professional_information_directory)) },
                navigationIcon = {
                    IconButton(onClick = { onClose() }) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cancel)) }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        TeamSettingsDirectoryPaddedContent(argument, padding, viewModel, state, navController)
    }
}
