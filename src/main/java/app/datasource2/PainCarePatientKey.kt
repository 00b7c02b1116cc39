package app.datasource2

/** Keys a pain-care patient: team slug, chan slug and the patient's own slug. */
data class PainCarePatientKey(val team: String, val chanSlug: String, val id: String)
