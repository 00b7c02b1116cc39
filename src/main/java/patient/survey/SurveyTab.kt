package patient.survey

/**
 * Tabs of a created survey. TabState starts with SurveySummary alone; a completed survey enables
 * every entry (EnumSet.allOf).
 */
enum class SurveyTab {
    SurveySummary,
}
