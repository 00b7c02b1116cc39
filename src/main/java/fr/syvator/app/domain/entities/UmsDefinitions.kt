package fr.syvator.app.domain.entities

import fr.syvator.app.R

/**
 * The share kinds the app knows. Slugs are the share types' names as UserMedicalShare's fields
 * spell them; the addressing kind is named as its team service.
 */
object UmsDefinitions {
    val conference = UmsDefinition("conference", R.string.ums_definition_conference, R.array.ums_definition_conference_description)
    val teleconsultation = UmsDefinition("teleconsult", R.string.ums_definition_teleconsultation, R.array.ums_definition_teleconsultation_description)
    val prescription = UmsDefinition("prescription", R.string.ums_definition_prescription, R.array.ums_definition_prescription_description)
    val prescriptionSignaturePatient = UmsDefinition("prescriptionSignaturePatient", R.string.ums_definition_prescription_signature_patient, R.array.ums_definition_prescription_signature_patient_description)
    val sharedFiles = UmsDefinition("sharedFiles", R.string.ums_definition_shared_files, R.array.ums_definition_shared_files_description)
    val patient = UmsDefinition("patient", R.string.ums_definition_patient, R.array.ums_definition_patient_description)
    val tilt = UmsDefinition("addressing", R.string.ums_definition_tilt, R.array.ums_definition_tilt_description)
}
