package fr.syvator.app.ui.search

/** Log tags of the patient screens. */
object SearchLogTag {
    const val PATIENT = "Patient"
}
