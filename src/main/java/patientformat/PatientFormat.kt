package patientformat

import fr.syvator.app.domain.entities.patient.IPatient
import fr.syvator.app.domain.entities.patient.PatientEntity
import java.time.ZoneId
import utils.DateFormats

/** The birthdate as day/month/year in the device's zone; empty when unknown. */
fun formatBirthdate(patient: IPatient): String =
    patient.birthdate?.atZone(ZoneId.systemDefault())?.format(DateFormats.dateFormatter).orEmpty()

/** The last update as day/month/year hour:minute in the device's zone; empty when unknown. */
fun formatLastUpdate(patient: IPatient): String =
    patient.lastUpdate?.atZone(ZoneId.systemDefault())?.format(DateFormats.dateTimeFormatter).orEmpty()

/** The slugs of the patient's entities, whether given as slugs or as [PatientEntity] items. */
fun entitiesSlugs(patient: IPatient): Set<String> =
    (patient.entities as? List<*>).orEmpty().mapNotNull {
        when (it) {
            is PatientEntity -> it.slug
            is String -> it
            else -> null
        }
    }.toSet()

/** "LASTNAME Firstname", leaving out a missing part. */
fun buildPatientLabel(patient: IPatient): String =
    listOfNotNull(patient.lastname?.uppercase(), patient.firstname).joinToString(" ")
