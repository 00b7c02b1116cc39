package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.State
import app.flow.getNavigationController

internal class ArchivedPatientObserver(
    private val fragment: MineDexPatientFragment,
    private val patientState: State<MineDexUiState>,
) {
    fun observe() {
        val patient = patientState.value.patient
        // Only an explicitly archived patient goes back; a null patient does nothing.
        if (patient?.isArchived == true) {
            fragment.getNavigationController()?.popBackStack()
        }
    }
}
