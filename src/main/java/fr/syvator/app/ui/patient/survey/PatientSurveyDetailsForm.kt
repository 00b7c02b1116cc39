package fr.syvator.app.ui.patient.survey

import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import patient.survey.PatientDetailsFormGroup

/**
 * The survey patient's details form: one [PatientDetailsFormGroup] (the header with its refresh
 * button, [onRefresh], and delete button, [onContactLoaded], then the contact rows).
 */
internal fun FormBuilder.patientSurveyDetailsForm(
    patient: PatientSurveyGeneric,
    onContactLoaded: () -> Unit,
    onRefresh: () -> Unit,
) {
    +group(PatientDetailsFormGroup(patient, onRefresh, onContactLoaded))
}
