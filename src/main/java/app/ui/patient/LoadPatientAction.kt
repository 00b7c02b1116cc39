/*
 * Loads the screen's patient through its repository, using the store key and the patient type from
 * its arguments.
 */
package app.ui.patient

import fr.syvator.app.repository.loadPatient
import fr.syvator.app.ui.patient.PatientDetailsFormViewModel

class LoadPatientAction(
    val screen: PatientDetailsFormViewModel
) {
    suspend fun loadPatient() {
        val patientType = screen.argsKey.patientType
        screen.patientRepository.loadPatient(screen.storeKey, patientType)
    }
}
