/*
 * Actions that a MineDex view model's process handles: the patient screen sends ArchivePatient,
 * and the report and doctor actions each carry a slug.
 */
package fr.syvator.app.ui.chat.module.minedex

sealed interface MineDexAction {
    data object Retry : MineDexAction
    data object RetryPatientData : MineDexAction
    data object ArchivePatient : MineDexAction
    data class DeleteReport(val slug: String) : MineDexAction
    data class SetDoctor(val slug: String) : MineDexAction
}
