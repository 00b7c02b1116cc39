package patient

import app.ui.patient.PatientDetailsState

/**
 * The patient details screen's state under the name the documents form of
 * fr.syvator.app.ui.patient.PatientDetailsContent reads it by: the state PatientDetailsViewModel
 * builds (its upload fields are read through isUploading/upload beside that caller).
 */
typealias PatientDetailsUiState = PatientDetailsState
