package fr.syvator.app.ui.patient.survey

/** The created survey's tabs and the current one, as CreatedSurveyScreenContent's tab row reads them. */
typealias SurveyTabsState = patient.survey.TabState
