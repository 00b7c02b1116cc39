/*
 * Hosts the observation form in a Material3 Scaffold whose bottom bar and snackbar host come from
 * factory functions that return composables, invoked immediately. Content insets are limited to
 * the navigation bars. formState becomes the form's valueState, so its owner controls the bottom
 * sheet.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.ui2.PlSnackbarEvent

/**
 * Scaffold hosting the observation form, its bottom bar and its snackbar host
 */
@Composable
fun NewObservationScreenContent(
    fragment: PatientNewObservationFragment,
    modelState: State<PatientNewObservationViewModel.State>,
    snackbarState: State<PlSnackbarEvent?>,
    formState: MutableState<String?>,
    focusRequester: FocusRequester,
) {
    // The padding the Scaffold computes for the bar and insets is passed to both the list and the
    // search overlay.
    Scaffold(
        bottomBar = { NewObservationContent(fragment, modelState)() },
        snackbarHost = { NewObservationSnackbarHost(fragment, snackbarState)() },
        contentWindowInsets = WindowInsets.navigationBars
    ) { padding ->
        NewObservationFormContent(
            modelState = modelState,
            focusRequester = focusRequester,
            fragment = fragment,
            valueState = formState,
            padding = padding
        )
    }
}
