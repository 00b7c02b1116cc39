package fr.syvator.app.ui.patient.survey

/**
 * Nothing is emitted until the returned callback runs inside a coroutine.
 */
fun PatientSurveyCreateSurveyViewModel.buildFormFromTemplateEmitter(): suspend () -> Unit =
    {
        events.emit(SurveyScreenEvent.OnArchiveSurvey)
    }
