package fr.syvator.app.ui.patient.survey

import fr.syvator.app.domain.entities.patient.LanguageDatas
import patient.survey.PatientSurveyState3
import patient.survey.SurveyTab
import patient.survey.TabState

/** The created survey's tabs in display order: the pager has one page a tab. */
val TabState.tabs: List<SurveyTab>
    get() = surveyCompleteTabs.sortedBy { it.ordinal }

/** The tab the pager shows. */
val TabState.selectedTab: SurveyTab
    get() = surveyCompleteCurrentTab

/** The consent wording in the survey's language, as the language dialog shows it. */
val PatientSurveyState3.dialogDatas: LanguageDatas
    get() = languageDatas

/** The language dialog's confirm label: the wording's accept text. */
val LanguageDatas.confirmLabel: String?
    get() = accept

/** The language dialog's cancel label: the wording's refuse text. */
val LanguageDatas.cancelLabel: String?
    get() = refuse
