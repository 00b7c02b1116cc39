package fr.syvator.app.ui.patient

import fr.syvator.app.ui.chat.setToolbarTitle
import app.ui.patient.PatientDetailsState

/**
 * Suspend function to change fragment's toolbar title to the title held by the state
 */
suspend fun PatientDetailsFragment.OpenPatientChatCoroutine(
    patientSource: PatientDetailsState
) {
    // If the fragment is not attached, context is null and the toolbar title stays unchanged.
    val context = this@OpenPatientChatCoroutine.context ?: return
    // A null title also leaves the current toolbar title untouched.
    val patientName = patientSource.toolbarTitle.get(context) ?: return
    this@OpenPatientChatCoroutine.setToolbarTitle(patientName)
}
