package fr.syvator.app.ui.team.profession

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.team.directory.TSPIDirectoryActivityOrganizationForm
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** Draws one step's form of the professional-information screens, the padding going to its list content. */
@Composable
fun ProfessionFormScreen(state: Form, padding: PaddingValues) {
    CompositionLocalProvider(LocalForm provides state) {
        FormScreen(Modifier.fillMaxSize().imePadding(), contentPadding = padding)
    }
}

/**
 * The professional information screen (TeamSettingsDirectoryBody): a top bar whose close button
 * runs [onClose], the snackbar of the view model's error (TeamSettingsDirectoryScreenEffect), and
 * the steps' graph (TeamSettingsDirectoryPaddedContent) at the team [argument]. An organization the
 * view model opens (OpenOrganizationFormCoroutine sends its payload's key) is shown at the graph's
 * organization form route.
 */
@Composable
internal fun ProfessionFormContent(
    argument: String,
    viewModel: ProfessionViewModel,
    onClose: () -> Any?,
    modifier: Modifier,
) = ProfessionFormScreen(argument, viewModel, onClose, modifier, rememberNavController())

/**
 * [ProfessionFormContent] with the graph's [navController] given: the composable whose restart
 * lambda is app/team/directory/ProfessionalInfoLambda.java.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfessionFormScreen(
    argument: String,
    viewModel: ProfessionViewModel,
    onClose: () -> Any?,
    modifier: Modifier,
    navController: NavHostController,
) {
    val state = remember(viewModel) { mutableStateOf(viewModel.uiStateFlow.value) }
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
