package fr.syvator.app.ui.patient

import app.text.StringResource
import app.ui.patient.PatientDetailsSnackbarQueueViewModel
import app.ui.patient.PatientDetailsState
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import kotlinx.coroutines.launch
import results.Resource

/** True while a picked document is being sent (PatientDetailsContent's upload slot). */
internal val PatientDetailsState.isUploading: Boolean
    get() = uploadInProgress

/** The running upload's last result: progress, success or error (PatientDetailsContent's upload slot). */
internal val PatientDetailsState.upload: Resource<EphemeralUploadResponse>?
    get() = uploadResult

/** A title with something to show: a string or plural resource, or text that isn't blank (PatientDetailsFragment's title effect). */
internal fun StringResource.isNotBlank(): Boolean =
    stringRes != null || pluralRes != null || !text.isNullOrBlank()

/**
 * The snackbar of the queue's current event is gone (PatientDetailsContent's snackbar slot): when
 * its action was used, the event goes to [PatientDetailsSnackbarQueueViewModel.events], where the
 * fragment reacts to its tag (the patient's retry); then the queue shows its next event.
 */
internal fun PatientDetailsSnackbarQueueViewModel.onPlSnackbarEventConsumed(actionPerformed: Boolean) {
    val event = queue.currentEvent.value
    if (actionPerformed && event != null) {
        viewModelScope.launch { events.emit(event) }
    }
    queue.sendNext()
}
