package newchanui

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban
import patientcard.showVaubanCard

/** A patient's row in the chan wizard's patient search: the patient's card, [onClick] on a tap. */
@Composable
fun PatientVaubanRow(vauban: AggregatedPatientVauban, onClick: () -> Unit) =
    showVaubanCard(patientVauban = vauban, onClick = onClick)
