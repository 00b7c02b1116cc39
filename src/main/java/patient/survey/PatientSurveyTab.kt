package patient.survey

/**
 * Tabs of a patient's survey record, in the order SurveyTabs draws them (Details, Survey,
 * Document).
 */
enum class PatientSurveyTab {
    Details,
    Survey,
    Document,
}
