/*
 * Submits the patient form for Generic patients. It builds a request from the raw field map plus
 * the view model's selected doctor and entity slugs, then creates or updates the patient through
 * the repository. Success emits a navigation event to the details screen, failure posts a snackbar
 * event, and the isSubmitting flag is raised around the repository call.
 */
package fr.syvator.app.ui.patient

import app.update.toInstant
import fr.syvator.app.domain.entities.patient.PatientGenericPutRequest
import fr.syvator.app.domain.entities.patient.PatientGenericRequest
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.store.TeamStoreKey
import app.ui2.createSnackbarEvent
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import results.Outcome
import repository.runInDispatcher
import timber.log.Timber

@Suppress("UNUSED")
internal class PatientDetailsSubmitCoroutine(
    private val viewModel: PatientDetailsFormViewModel,
    private val fields: Map<String, Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val argsKey = viewModel.argsKey
        val patientType = argsKey.patientType

        // Every other patient type returns at once, leaving isSubmitting and events untouched.
        if (patientType == PatientType.Base ||
            patientType == PatientType.Horus ||
            patientType == PatientType.Survey ||
            patientType == PatientType.Anthadine ||
            patientType == PatientType.Vauban
        ) return

        // lastname, firstname and birthdate use hard casts, so a missing or wrongly typed value
        // throws, is logged, and ends the submission before isSubmitting is set; the other fields
        // become null through safe casts.
        val generic = try {
            PatientGenericRequest(
                lastname = fields["lastname"] as String,
                firstname = fields["firstname"] as String,
                address = fields["address"] as? String,
                city = fields["city"] as? String,
                zip = fields["zip"] as? String,
                phone = fields["phone"] as? String,
                email = fields["email"] as? String,
                birthdate = (fields["birthdate"] as LocalDate).toInstant(),
                doctors = viewModel.selectedDoctorSlugs.value.toList(),
                entities = viewModel.selectedEntitySlugs.value.toList(),
                matricule = fields["matricule"] as? String,
                noMatricule = fields["noMatricule"] as? Boolean,
                ipp = fields["ipp"] as? String,
            )
        } catch (e: Exception) {
            Timber.w(e)
            null
        } ?: return

        viewModel.isSubmitting.update { true }

        val storeKey: TeamStoreKey? = viewModel.storeKey
        // No store key means a new patient, posted under the team from the arguments; otherwise
        // the existing patient is updated with a PUT wrapping the same request.
        val outcome = if (storeKey == null) {
            runInDispatcher(viewModel.patientRepository) {
                postPatientGeneric(argsKey.team, generic)
            }
        } else {
            runInDispatcher(viewModel.patientRepository) {
                patientGenericPutAction(storeKey, PatientGenericPutRequest(generic))
            }
        }

        when (outcome) {
            is Outcome.OutcomeSuccess<*> -> {
                // The returned slug feeds NavToDetails, which the effect handler turns into a
                // forward move for a new patient or a pop for an edit.
                val slug = (outcome.data as fr.syvator.app.domain.entities.patient.PatientGeneric).slug
                viewModel.emitEvent(PatientNavEvent.NavToDetails(slug))
            }
            is Outcome.OutcomeError -> {
                // The error replaces the current events value with a snackbar event built from its
                // message.
                viewModel.events.update {
                    createSnackbarEvent(outcome.error.errorMessage())
                }
            }
        }

        // Runs after either outcome branch, so the flag is cleared on success and on error alike.
        viewModel.isSubmitting.update { false }
    }
}
