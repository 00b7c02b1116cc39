package surveyui

/** The created-survey screen's state, as the pager's pages read it (SurveyPagerContent). */
typealias PatientSurveyCreatedSurveyState = patient.survey.PatientSurveyState3
