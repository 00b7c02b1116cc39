/*
 * Loads the given options into the form's "protocol" dropdown and preselects one only when it
 * holds no value yet, so an existing choice is kept.
 */
package fr.syvator.app.ui.chat.module.minedex

import fr.syvator.app.domain.entities.MineDexPatient
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption

internal class MineDexProtocolFieldCoroutine(
    private val viewModel: MineDexAddPatientViewModel,
    private val protocolOptions: List<DropdownOption<String>>,
    private val patient: MineDexPatient?,
) {
    suspend operator fun invoke() {
        (viewModel.form.getFieldByTag("protocol") as? DropDownField)?.let { patientNameField ->
            patientNameField.setPossibleValues(protocolOptions)
            if (patientNameField.getValue() == null) {
                // The patient's protocol is used only if some option carries it, otherwise the
                // first option; e.g. "B" against options A and C gives "A", and an empty list
                // gives null.
                patientNameField.setValue(
                    patient?.protocol?.let {
                        protocolOptions.find { option -> option.value == it }?.value
                    } ?: protocolOptions.firstOrNull()?.value,
                )
            }
        }
    }
}
