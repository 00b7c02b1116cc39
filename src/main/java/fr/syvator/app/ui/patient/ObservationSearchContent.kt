/*
 * Shows a search list in a Surface, choosing which list from the observation module selected in
 * the model state. The list's view model is keyed to the fragment's team.
 */
package fr.syvator.app.ui.patient

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.hilt.navigation.compose.hiltViewModel
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import app.ui.search.SearchListViewModel

@Composable
fun AnimatedVisibilityScope.ObservationSearchContent(
    modelState: State<PatientNewObservationViewModel.State>,
    fragment: PatientNewObservationFragment,
    padding: PaddingValues
) {
    // With no module selected the function returns without drawing anything, so the animated
    // overlay stays empty.
    val module = modelState.value.module ?: return
    // The when is used as an expression, so it must cover every PatientObsModule value; a new
    // module needs a branch here.
    val identifier = when (module) {
        PatientObsModule.Anthadine -> SearchListIdentifier.PatientsAnthadine
        PatientObsModule.Vauban -> SearchListIdentifier.PatientsVauban
    }
    // The search list view model is created through its assisted factory for the chosen list
    val model = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(
        creationCallback = { factory -> factory.create(fragment.argsLazy.key.team, null, null, identifier) }
    )
    Surface {
        // PatientObservationScaffold returns a composable that is invoked right away.
        PatientObservationScaffold(model, padding, fragment)()
    }
}
