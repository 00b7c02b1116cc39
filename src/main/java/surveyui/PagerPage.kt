package surveyui

/**
 * The created survey's pager pages, in page order (SurveyPagerContent reads the page index as
 * an entry's ordinal): the survey's form, then the survey's items.
 */
enum class PagerPage {
    FORM,
    SURVEY,
}
