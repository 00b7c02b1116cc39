/*
 * Commands for the patient screens: load or archive the patient, upload a document from a Uri,
 * archive a document by slug, reload conversations.
 */
package fr.syvator.app.ui.patient

import android.net.Uri

sealed class PatientCommand {
    data object LoadPatient : PatientCommand()
    data class UploadDocument(val uri: Uri) : PatientCommand()
    data object ArchivePatient : PatientCommand()
    data class ArchiveDocument(val slug: String) : PatientCommand()
    data object ReloadConversationList : PatientCommand()
}
