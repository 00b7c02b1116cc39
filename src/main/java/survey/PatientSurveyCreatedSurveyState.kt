package survey

/** The created-survey screen's state, as the survey's items read it. */
typealias PatientSurveyCreatedSurveyState = patient.survey.PatientSurveyState3
