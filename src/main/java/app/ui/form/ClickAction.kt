/*
 * Packs several click behaviours into one no-argument function object, chosen by an integer mode
 * that is fixed at construction. Each constructor stores a mode, a captured object and an
 * argument. invoke then casts those two fields back to the types that mode expects, so a
 * mismatched pair fails only when clicked. Mode 0 runs a string callback, 1 launches the sort
 * screen, 2 runs a callback only for a non-null string, 3 turns a switch field on, and any other
 * mode navigates to the add-survey form.
 */
package app.ui.form

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import app.prescription.documents.RxSelDocsModelTabState
import patient.survey.PatientSurveyState
import patient.survey.PatientSurveyDetailsFragmentArgs
import app.flow.getNavigationController
import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFragment
import app.ui.search.SortActivityPayload
import io.github.brarotro.kotoseform.fields.SwitchField

@Suppress("UNCHECKED_CAST")
class ClickAction : () -> Unit {
    val mode: Int
    val captured: Any?
    val argument: Any?

    constructor(mode: Int, state: State<*>, captured: Any?) {
        // The caller picks the mode, and the State becomes the argument, which is what modes 1 and
        // 3 read.
        this.mode = mode
        this.captured = captured
        this.argument = state
    }

    override fun invoke() {
        when (mode) {
            0 -> (captured as (String) -> Unit).invoke(argument as String)

            1 -> {
                // Builds the sort request from the prescription-model list and the current sort
                // name in the tab state, read at click time.
                val payload = SortActivityPayload(
                    SearchListIdentifier.PrescriptionModel,
                    (argument as MutableState<RxSelDocsModelTabState>).value.request.sort.name
                )
                (captured as ActivityResultLauncher<SortActivityPayload>).launch(payload)
            }

            2 -> {
                // A null value makes the click do nothing.
                val value = argument as String?
                if (value != null) {
                    (captured as (String) -> Unit).invoke(value)
                }
            }

            3 -> {
                val value = (argument as State<Boolean?>).value
                // Both null and false count as off, so the switch is set only when the state is
                // not already true.
                if (value != true) {
                    (captured as SwitchField).value = true
                }
            }

            // Opens the form adding the survey to the patient
            else -> {
                // If the state holds no patient, the click does nothing.
                val survey = (captured as PatientSurveyState).patient
                if (survey != null) {
                    val fragment = argument as PatientSurveyDetailsFragment
                    val navController = fragment.getNavigationController()
                    if (navController != null) {
                        // Team and survey type come from the fragment's own navigation arguments,
                        // and the patient comes from the slug in the state.
                        val args = PatientSurveyDetailsFragmentArgs.fromBundle(fragment.requireArguments())
                        val slug = survey.slug
                        val currentArgs = args
                        val bundle = Bundle()
                        bundle.putString("team", args.team)
                        bundle.putString("patient", slug)
                        bundle.putString("survey", currentArgs.surveyType)
                        // The key is put with a null value, so the destination receives
                        // nextSurveySlug unset.
                        bundle.putString("nextSurveySlug", null)
                        navController.navigate(R.id.patient_survey_add_survey_to_form, bundle, null)
                    }
                }
            }
        }
    }

    constructor(callback: (String) -> Unit, value: String) {
        mode = 0
        captured = callback
        argument = value
    }

    constructor(value: String?, callback: (String) -> Unit) {
        mode = 2
        argument = value
        captured = callback
    }

    /**
     * Mode 4 has no case of its own in invoke and is handled by the else branch.
     */
    constructor(surveyState: PatientSurveyState, view: ComposeView, fragment: PatientSurveyDetailsFragment) {
        mode = 4
        captured = surveyState
        argument = fragment
    }
}
