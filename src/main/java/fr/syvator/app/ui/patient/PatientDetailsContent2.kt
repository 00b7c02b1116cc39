/*
 * Composes the patient details screen: a confirmation dialog driven by the pending message, then,
 * for generic patients only, the generic details layout wired to fragment callbacks, the command
 * handler and a document picker. Other patient types only log an error.
 */
package fr.syvator.app.ui.patient

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import fr.syvator.app.domain.entities.patient.PatientType
import app.ui.form4.PatientDetailsGeneric
import app.ui.patient.PatientDetailsState
import fr.syvator.app.ui.search.SearchLogTag
import app.ui2.PlSnackbarEvent
import timber.log.Timber

internal class PatientDetailsContent(
    private val fragment: PatientDetailsFragment,
    private val onEvent: (PatientCommand) -> Unit,
    private val viewModel: PatientDetailsState,
    private val documentPicker: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val pendingMessage: MutableState<String?>,
    private val snackbarEventState: MutableState<PlSnackbarEvent?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The dialog shows only while a pending message (the patient's slug, which the patient
        // form's header delete puts there) is set. Dismissing clears it; accepting archives the
        // patient and clears it too.
        pendingMessage.value?.also {
            // The dismiss lambda is remembered without keys, so it keeps the first lambda it
            // built; the confirm lambda is rebuilt whenever onEvent changes.
            fragment.showScaffold(
                dismiss = remember { { pendingMessage.value = null } },
                confirm = remember(onEvent) { { onEvent(PatientCommand.ArchivePatient); pendingMessage.value = null } },
            )
        }
        when (fragment.args.patientType) {
            // The snackbar event is read from its state here, so a new event recomposes this
            // layout, and each remembered callback is rebuilt only when its keys change. onStatus
            // opens the document picker for any MIME type.
            PatientType.Generic -> PatientDetailsGeneric(
                viewModel = viewModel,
                onEvent = onEvent,
                plSnackbarEvent = snackbarEventState.value,
                onSnackbarEventConsumed = remember(
                    fragment.eventViewModel,
                ) { fragment.eventViewModel::onPlSnackbarEventConsumed },
                onShow = remember(fragment) { fragment::onShow },
                onArchive = remember(fragment) { fragment::onArchive },
                onAdd = remember(fragment, viewModel) { fragment::onPick },
                onStatus = remember(documentPicker) {
                    { documentPicker.launch(arrayOf("*/*")) }
                },
                content = {
                    fragment.renderDetails(viewModel, pendingMessage)
                }
            )

            // These types have no details layout here, so an error is logged on each composition
            // while one of them is shown.
            PatientType.Anthadine, PatientType.Base,
            PatientType.Horus, PatientType.Survey,
            PatientType.Vauban ->
                Timber.tag(SearchLogTag.PATIENT).e("Patient type not implemented: ${fragment.args.patientType}")
        }
    }
}
