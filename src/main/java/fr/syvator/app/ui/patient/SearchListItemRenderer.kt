package fr.syvator.app.ui.patient

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.search.selectableItem
import app.search.patientSurveyItem
import searchlist.SlDatasourceItem
import timber.log.Timber

internal class SearchListItemRenderer(
    private val fragment: PatientNewObservationFragment,
) : @Composable (LazyItemScope, Int, SlDatasourceItem) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, item: SlDatasourceItem) {
        // Only generic and Vauban patient items are drawn. Any other type composes nothing and is
        // only logged, so the list keeps rendering.
        when (item) {
            is SlDatasourceItem.PatientGenericItem -> item.selectableItem(
                onClick = { fragment.onPatientClick(item) },
            )
            is SlDatasourceItem.PatientVaubanItem -> item.patient.patientSurveyItem(
                onClick = { fragment.onPatientClick(item) },
            )
            else -> Timber.d(
                "Misconfigured SearchList: Cannot cast item to SlDatasourceItem" +
                    ".PatientGenericItem or SlDatasourceItem.PatientVaubanItem",
            )
        }
    }
}
