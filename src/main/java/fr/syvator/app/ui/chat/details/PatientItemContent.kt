/*
 * Draws a search list item as a patient card when it is a PatientVaubanItem carrying a patient,
 * and tapping the card selects that patient through the compose view. Any other item, or one with
 * no patient, draws nothing and only logs a debug message.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban
import patientcard.showVaubanCard
import app.ui.search.ListItem
import timber.log.Timber

internal class PatientItemContent(
    private val composeView: ComposeView,
) {

    @Composable
    operator fun invoke(item: ListItem) {
        val datasourceItem: ListItem.PatientVaubanItem? = item as? ListItem.PatientVaubanItem
        val vaubanPatient: AggregatedPatientVauban? = datasourceItem?.patient
        if (vaubanPatient == null) {
            Timber.Forest.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.PatientVaubanItem")
        } else {
            showVaubanCard(patientVauban = vaubanPatient, onClick = {
                    selectPatient(composeView, vaubanPatient)
                })
        }
    }
}
