package fr.syvator.app.ui.patient.survey

/**
 * The created survey's screen state as CreatedSurveyScreenContent names it: the one value it hands
 * both to the bottom bar (PatientSurveyCreatedSurveyLambda) and to the pager's pages (SurveyPagerContent).
 */
typealias SurveyFormState = patient.survey.PatientSurveyState3
