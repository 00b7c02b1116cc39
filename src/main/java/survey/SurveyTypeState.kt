package survey

/**
 * The survey types a pager shows ([items], in page order) and the one it should be on ([target];
 * null when none is chosen). PatientSurveyScrollToIndex moves the pager to [target]'s page.
 */
data class SurveyTypeState(
    val items: List<String>,
    val target: String?
)
