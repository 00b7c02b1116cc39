/*
 * Renders one search list row: generic patients as selectable items and Vauban patients as Vauban
 * cards, both passing the row to the fragment's onPatientClick.
 */
package fr.syvator.app.ui.patient

import androidx.compose.runtime.Composable
import app.search.selectableItem
import patientcard.showVaubanCard
import app.ui.search.ListItem
import timber.log.Timber

internal class SearchListItemRenderer(
    private val fragment: PatientNewObservationFragment,
) : @Composable (Int, ListItem) -> Unit {
    @Composable
    override fun invoke(index: Int, item: ListItem) {
        // Any other item type draws nothing and only logs a debug message; the index is not used.
        when (item) {
            is ListItem.PatientGenericItem -> selectableItem(
                item, onItemSelected = { fragment.onPatientClick(item) },
            )
            is ListItem.PatientVaubanItem -> showVaubanCard(
                patientVauban = item.patient,
                onClick = { fragment.onPatientClick(item) },
            )
            else -> Timber.d(
                "Misconfigured SearchList: Cannot cast item to SlDatasourceItem" +
                    ".PatientGenericItem or SlDatasourceItem.PatientVaubanItem",
            )
        }
    }
}
