package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.ui2.PlSnackbarEvent
import app.ui2.collectInLaunchedEffect

/**
 * The creation fragment's wizard (SharedFilesContentLambda): the step and form of the form view
 * model drawn by SharedFilesScreenContent with its snackbar. [loading] follows the creation's run (a progress
 * indicator over the wizard while it is set); [done] is set when the form asks to be left, and once set the form
 * closes. The form's other effects go to CreationFormStateHandler, as the fragment's own content does.
 */
@Composable
internal fun SharedFilesCreationFormFragmentBase(
    fragment: SharedFilesCreationFormFragment,
    composeView: ComposeView,
    firstState: MutableState<Boolean>,
    secondState: MutableState<Boolean>,
) {
    val loading = firstState
    val done = secondState
    val formViewModel = fragment.formViewModel
    val state by formViewModel.stateFlow.collectAsStateWithLifecycle()
    val snackbar by formViewModel.snackbarEvent.collectAsStateWithLifecycle()
    val uiState = remember { mutableStateOf(SharedFilesFormUiState(state.currentStep, formViewModel.form)) }
    val snackbarEvent = remember { mutableStateOf<PlSnackbarEvent?>(null) }
    LaunchedEffect(state.currentStep, state.form) {
        uiState.value = SharedFilesFormUiState(state.currentStep, state.form ?: formViewModel.form)
    }
    LaunchedEffect(snackbar) { snackbarEvent.value = snackbar }
    LaunchedEffect(state.loading) { loading.value = state.loading }

    formViewModel.events.collectInLaunchedEffect { effect ->
        if (effect == DetailsEffect.PopFragment) {
            done.value = true
        } else {
            CreationFormStateHandler(effect, fragment).handle()
        }
    }
    LaunchedEffect(done.value) {
        if (done.value) {
            fragment.findNavController().popBackStack()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        SharedFilesScreenContent(fragment, composeView, uiState, snackbarEvent)
        if (loading.value) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
