package app.prescription.home

/**
 * The section's new-prescription button: [SurveyContentLambda], shown only while
 * the tab state allows it, starting a new prescription through the list callbacks.
 */
typealias SectionTabsContent = SurveyContentLambda
