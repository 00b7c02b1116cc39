package app.datasource2

/** Keys a pain-care patient: team slug, chan slug and the patient's own slug. */
data class PainCarePatientKey(val team: String, val chanSlug: String, val id: String) {
    /** The chan's slug, as the module's API calls name it. */
    val channel: String get() = chanSlug

    /** The patient's slug, as the module's API calls name it. */
    val patient: String get() = id
}
