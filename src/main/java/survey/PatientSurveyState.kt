package survey

/** The created-survey screen's state, as the view model builds it. */
typealias PatientSurveyState = patient.survey.PatientSurveyState3
