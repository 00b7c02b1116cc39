package fr.syvator.app.braterel

import fr.syvator.app.domain.entities.patient.IPatient

/**
 * The patient's name as the conversation search takes it: upper-cased last name, then first name
 * (as PatientSurveyGeneric.fullName writes it); a missing part is left out.
 */
fun IPatient.patientFullName(): String = listOfNotNull(lastname?.uppercase(), firstname).joinToString(" ")
