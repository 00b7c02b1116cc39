/*
 * Renders one search result as a patient row, and a click on the row runs FenneTixPatientPrefill
 * with that patient.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import newchanui.PatientVaubanRow
import app.ui.search.ListItem as SlDatasourceItem
import app.fennetix.FenneTixPatientPrefill
import timber.log.Timber

@Composable
internal fun FenneTixSearchItemContent(
    activity: FenneTixActivity,
    navController: NavHostController,
    item: SlDatasourceItem,
) {
    // The as? cast gives null for any other item type or a missing patient, and such an item draws
    // nothing.
    val vauban = (item as? SlDatasourceItem.PatientVaubanItem)?.patient
    if (vauban != null) {
        PatientVaubanRow(
            vauban = vauban,
            onClick = {
                FenneTixPatientPrefill(activity, vauban, navController).invoke()
            },
        )
    } else {
        // Mismatched items are only logged at debug level.
        Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.PatientVaubanItem")
    }
}
