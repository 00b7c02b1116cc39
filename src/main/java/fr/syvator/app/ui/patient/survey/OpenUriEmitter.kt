/*
 * Forwards a URI and its fallback as an OpenUri screen event.
 */
package fr.syvator.app.ui.patient.survey

fun PatientSurveyCreateSurveyViewModel.openUriEmitter(): suspend (String, String) -> Unit =
    { uri, fallbackUri ->
        events.emit(SurveyScreenEvent.OpenUri(uri, fallbackUri))
    }
