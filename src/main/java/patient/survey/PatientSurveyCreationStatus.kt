package patient.survey

/**
 * How a step that follows a survey's creation ended (the medication reminder's sending): failed,
 * or done with something left for the user to do. The server sends it by name; none when the step
 * went through.
 */
enum class PatientSurveyCreationStatus {
    ERROR,
    WARNING
}
