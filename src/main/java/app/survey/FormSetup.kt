package app.survey

import patient.survey.SurveyFormBuilder

/**
 * The created survey's form, as the created-survey form emitter (FormBuilder2) names it: the first
 * commit's SurveyFormBuilder (its status rows, then the field sections).
 */
internal typealias FormSetup = SurveyFormBuilder
