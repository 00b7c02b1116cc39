/*
 * Tracks completed survey tabs and the selected one, both starting at summary.
 */
package patient.survey

import java.util.EnumSet

data class TabState(
    val surveyCompleteTabs: EnumSet<SurveyTab> = EnumSet.of(SurveyTab.SurveySummary),
    val surveyCompleteCurrentTab: SurveyTab = SurveyTab.SurveySummary,
)
