/*
 * Fills the add-patient form from an existing MineDexPatient. When update() runs with a non-null
 * patient, it sets the view model's doctor slug state and builds one map of field ids to values,
 * then hands it to the form's setValues in a single call. The map holds patient details, a true
 * flag per activated constant and, for constants whose store template has active alerts, a
 * threshold entry. A null patient leaves the form and state untouched.
 */
package fr.syvator.app.ui.chat.module.minedex

import fr.syvator.app.domain.entities.MineDexPatient
import io.github.brarotro.kotoseform.fields.DropdownOption
import app.update.toLocalDate

internal class MineDexFormStateCoroutine(
    private val patient: MineDexPatient?,
    private val viewModel: MineDexAddPatientViewModel,
    private val protocolOptions: List<DropdownOption<String>>,
) {
    fun update() {
        if (patient != null) {
                // Only the first doctor slug is used; an empty list gives null.
                val patientDoctorSlug = patient.doctor.firstOrNull()
                viewModel.doctorSlugState.value = patientDoctorSlug

                val constantsValues = mutableMapOf<String, Any?>()
                patient.activatedConstants.forEach { constantSlug ->
                    constantsValues[constantSlug] = true

                    val template = viewModel.constantStore.items[constantSlug]
                    if (template?.activeAlerts == true) {
                        // Threshold field id is the constant slug followed by the threshold input suffix
                        val thresholdId = StringBuilder(constantSlug).append(viewModel.thresholdInputId).toString()
                        val threshold = patient.thresholds.firstOrNull { it.slug == constantSlug }
                        // With no threshold matching the slug, the field is still set, to null.
                        constantsValues[thresholdId] = threshold?.value
                    }
                }

                // The constant entries are added last with +, so a constant slug equal to one of
                // these keys would replace its value.
                val values = mapOf(
                    "patientLastname" to patient.patientLastname,
                    "patientFirstname" to patient.patientFirstname,
                    "patientBirthdate" to patient.patientBirthday?.toLocalDate(),
                    "patientMatricule" to patient.patientMatricule,
                    "patientAddress" to patient.patientAddress,
                    "patientPhone" to patient.patientPhone,
                    "nurseInformation" to patient.nurseInformation,
                    "generalComment" to patient.generalComment,
                    "date" to patient.date.toLocalDate(),
                    "protocol" to protocolOptions.find { it.value == patient.protocol }?.value,
                    "technicianAlertSMS" to patient.technicianAlertSMS,
                    "technicianAlertPush" to patient.technicianAlertPush,
                    "doctorAlertSMS" to patient.doctorAlertSMS,
                    "doctorAlertPush" to patient.doctorAlertPush
                ) + constantsValues

                viewModel.form.setValues(values)
            }
    }
}
