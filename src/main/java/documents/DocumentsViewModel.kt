package documents

import androidx.lifecycle.ViewModel

/**
 * The view model of one patient's documents, as the documents form of
 * fr.syvator.app.ui.patient.PatientDetailsContent gets it from [Factory] keyed by the patient.
 */
class DocumentsViewModel(val patientId: String) : ViewModel() {

    fun interface Factory {

        fun create(patientId: String): DocumentsViewModel
    }
}
