package fr.syvator.app.ui.patient

import androidx.compose.runtime.Composable
import state.collectAsMutableState

/**
 * The scaffold as PatientDetailsFormFragment calls it: the form with the view model's snackbar
 * ([PatientDetailsFormViewModel.events]). [searchSlug] is taken as the fragment passes it; nothing
 * on this screen shows it.
 */
@Composable
internal fun PatientDetailsScaffold(
    fragment: PatientDetailsFormFragment,
    searchSlug: String?,
) {
    PatientDetailsScaffold(fragment, fragment.viewModel.events.collectAsMutableState())
}
