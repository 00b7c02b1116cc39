package patients

import fr.syvator.app.domain.entities.patient.IPatient

/**
 * The label of a patient row's tag: its last update, the one chip that
 * `ListItem.PatientGenericItem.fromPatient` gives the row too; null without one.
 */
fun IPatient.tagsLabel(): String? = lastUpdateFormatted
