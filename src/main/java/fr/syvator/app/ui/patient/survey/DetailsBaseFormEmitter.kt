/*
 * Emits EditPatient on the details view model's sharingStarted flow.
 */
package fr.syvator.app.ui.patient.survey

internal fun PatientSurveyDetailsViewModel.detailsBaseFormEmitter(): suspend () -> Unit =
    {
        sharingStarted.emit(PatientSurveyDetailsEvent.EditPatient)
    }
