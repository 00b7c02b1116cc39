package app.repository

/** Which medical application a MedApp opens. */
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
}
