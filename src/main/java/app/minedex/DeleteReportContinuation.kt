/*
 * Deletes one report of the patient named by patientStoreKey through the repository.
 */
package app.minedex

import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel2
import kotlinx.coroutines.flow.update
import model.SelectedPatientState

suspend fun MineDexPatientViewModel2.deleteReportContinuation(reportId: String) {
    val response = mineDexRepository.deleteReport(patientStoreKey.team,
        patientStoreKey.channel, patientStoreKey.patient, reportId)
    if (response.error != null) {
        // This runs only when the response carries an error; the state is rebuilt from its patient
        // alone, and a null state gives a null patient.
        mutableSelectedPatient.update {
            SelectedPatientState(it?.patient)
        }
        selectedSlugs.value = selectedSlugs.value - reportId
    }
}
