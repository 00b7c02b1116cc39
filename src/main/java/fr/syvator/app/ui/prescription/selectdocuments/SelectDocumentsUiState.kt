package fr.syvator.app.ui.prescription.selectdocuments

/**
 * What the select-documents screen shows of its last failure: the error message, blank when there
 * is none.
 */
class SelectDocumentsUiState(
    @JvmField val errorMessage: String,
)
