/*
 * Turns each navigation event into a concrete move: entity search through the picker launcher,
 * user search through the document launcher, a back-stack pop to the generic patient home, or a
 * move to the patient details screen. The team, patient type and current slug come from the
 * fragment's navigation arguments, and the handler is invoked as a suspending function with a
 * scope and one event.
 */
package fr.syvator.app.ui.patient

import androidx.navigation.navOptions
import fr.syvator.app.R
import fr.syvator.app.domain.entities.directory.SearchShortRequest
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.ui.search.SearchSource
import kotlinx.coroutines.CoroutineScope
import app.ui.patient.PatientDetailsFragmentArgs
import app.flow.getNavigationController
import app.ui.search.SearchUserContractInput
import timber.log.Timber

/**
 * Handles one-shot navigation effects from [PatientNavEvent].
 * Collected in [PatientDetailsFormFragment.onCreateView].
 */
internal class PatientDetailsEffectHandler(private val fragment: PatientDetailsFormFragment) :
    suspend (CoroutineScope, PatientNavEvent) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, event: PatientNavEvent) {
        // Delegated to the fragment's lazy navArgs, so the team and patient type are the ones the
        // fragment was opened with.
        val args by fragment.navArgs

        when (event) {
            is PatientNavEvent.NavToEntitySearch -> {
                // The search starts with an empty query and no excluded channels; only the slugs
                // listed in the event are excluded.
                val searchRequest = SearchShortRequest(
                    exclude = event.exclude,
                    excludeChans = emptyList(),
                    query = "",
                )
                val source = SearchSource.EntitySearch(
                    teamSlug = args.team,
                    request = searchRequest,
                )
                fragment.pickerLauncher.launch(source)
            }
            is PatientNavEvent.NavToUserSearch -> {
                fragment.documentLauncher.launch(SearchUserContractInput(args.team, event.exclude))
            }
            is PatientNavEvent.NavToHome -> {
                // Only Generic patients have a home to return to: the stack is popped back to that
                // home, which stays on the stack; with no nav controller nothing happens.
                when (args.patientType) {
                    PatientType.Generic -> {
                        val navController = fragment.getNavigationController()
                        navController?.popBackStack(R.id.patients_generic_home_fragment, false)
                    }
                    // These types only log, so the event has no visible effect for them.
                    PatientType.Anthadine,
                    PatientType.Base,
                    PatientType.Horus,
                    PatientType.Survey,
                    PatientType.Vauban -> Timber.d("Case not implemented")
                }
            }
            is PatientNavEvent.NavToDetails -> {
                val navController = fragment.getNavigationController() ?: return
                // A null slug in the arguments means the form was opened to create a patient
                // rather than to edit one.
                val currentSlug = fragment.navArgs.value.patientSlug
                if (currentSlug == null) {
                    // New patient: navigate forward to details
                    val args = PatientDetailsFragmentArgs(
                        team = fragment.navArgs.value.team,
                        patientSlug = event.slug,
                        patientType = fragment.navArgs.value.patientType,
                    )
                    navController.navigate(
                        R.id.patients_details_fragment,
                        args.toBundle(),
                        navOptions {
                            // Clears everything above the generic home but keeps it, so going back
                            // from the new details screen lands on the home and not on the
                            // creation form.
                            popUpTo(R.id.patients_generic_home_fragment) { inclusive = false }
                        },
                    )
                } else {
                    // Editing existing patient: back-navigate to details
                    navController.popBackStack()
                }
            }
        }
    }
}
