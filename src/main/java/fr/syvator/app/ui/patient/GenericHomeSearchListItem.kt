package fr.syvator.app.ui.patient

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import search.ListItems
import app.search.patientDocumentItem
import timber.log.Timber

internal class GenericHomeSearchListItem(
    private val fragment: PatientsGenericHomeFragment,
) : @Composable (
    scope: LazyItemScope,
    position: Int,
    item: ListItems,
) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, position: Int, item: ListItems) {
        // Only PatientGenericItem rows are drawn; any other item is logged at debug level and its
        // row stays empty. The item is a remember key, so each row keeps its own click lambda.
        when (item) {
            is ListItems.PatientGenericItem ->
                patientDocumentItem(
                    item = item,
                    onItemClick = remember(fragment, item) { { fragment.onItemClick(item) } },
                )
            else -> Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.PatientGenericItem")
        }
    }
}
