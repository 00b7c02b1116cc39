package patient.survey

/**
 * Pages of the survey pager; SurveyPagerPageContent indexes entries, so this order is the page
 * order.
 */
enum class SurveyPage {
    FORM,
    DAILY_CHART,
    HISTORY,
}
