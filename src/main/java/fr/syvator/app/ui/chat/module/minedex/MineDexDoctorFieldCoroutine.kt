/*
 * Copies the doctor held in doctorState, converted to light-user field data, into the form field
 * tagged "doctor"; a null doctor sets the value to null, and a missing or differently typed field
 * leaves the form untouched.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.MutableState
import app.hilt.LightUserDataField
import fr.syvator.app.domain.entities.IAggregatedLightUser
import mappers.toLightUserFieldData

internal class MineDexDoctorFieldCoroutine(
    private val viewModel: MineDexAddPatientViewModel,
    private val doctorState: MutableState<IAggregatedLightUser?>,
) {
    suspend operator fun invoke() {
        (viewModel.form.getFieldByTag("doctor") as? LightUserDataField)?.let { patientNameField ->
            patientNameField.setValue(
                doctorState.value?.toLightUserFieldData(),
            )
        }
    }
}
