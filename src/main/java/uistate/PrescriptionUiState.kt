package uistate

/** The prescription screen's error state: the message of the last failed request (AssignPrescriptionToSelfCoroutine). */
data class PrescriptionUiState(val errorMessage: String? = null)
