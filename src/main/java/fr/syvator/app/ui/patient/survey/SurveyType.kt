package fr.syvator.app.ui.patient.survey

/**
 * The patient-survey modules a team may offer; [value] is the module name that routes and
 * arguments carry ("partner-urgence-med" as the router and the screens name it; the others follow
 * the same "partner-" form).
 */
enum class SurveyType(val value: String) {
    SAM("partner-sam"),
    ICL("partner-icl"),
    CLCC_DU_LAC("partner-clcc-du-lac"),
    URGENCE_MED("partner-urgence-med"),
}
