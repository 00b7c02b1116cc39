package app.prescription.filter

import fr.syvator.app.domain.entities.SlugName
import fr.syvator.app.ui.chat.details.EditChanInfoViewModel

/**
 * The patient search's answer for the chan being edited (FilterFormLambda kind 1): a picked
 * patient becomes the chan's linked patient; none (the search was left) turns the patient switch
 * back off.
 */
internal fun EditChanInfoViewModel.switchPatient(patient: SlugName?) {
    if (patient != null) {
        selectedPatient.value = patient
    } else {
        resetPatientSwitch()
    }
}
