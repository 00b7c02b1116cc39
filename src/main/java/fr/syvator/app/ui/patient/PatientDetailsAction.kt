package fr.syvator.app.ui.patient

import android.net.Uri
import app.text.StringResource

/** What the patient details screen asks of its view model. */
sealed interface PatientDetailsAction {
    sealed interface Navigation : PatientDetailsAction {
        /** Leaves the screen, as a closed patient does. */
        data object Back : Navigation
    }

    sealed interface UI : PatientDetailsAction {
        /** The toolbar now shows [title]. */
        data class TitleSet(val title: StringResource) : UI
    }

    data object LoadPatient : PatientDetailsAction

    /** The attachment picker returned [result]; null when nothing was picked. */
    data class AttachmentSelected(val result: Uri?) : PatientDetailsAction
}
