package app.repository

/**
 * Which medical application a MedApp opens. [code] names it in the user's preferences
 * (unfavoriteMedicalApplications) and in the favourite toggle: the kind's name in lower case,
 * words joined by '-' as the team services spell theirs.
 */
enum class MedAppKind {
    DIRECTORY,
    CONFERENCE,
    EXCHANGE,
    DRUG,
    PRESCRIPTION,
    NCBI,
    PLANNING,
    SEARCH,
    DOCUMENTS,
    PATIENT_HORUS_HEALTH,
    PATIENT_GENERIC,
    PATIENT_SURVEY,
    SHARED_FILES,
    ;

    val code: String get() = name.lowercase().replace('_', '-')
}
