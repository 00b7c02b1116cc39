/*
 * Draws one search-list row. Patient generic items become selectable rows that pass that item to
 * the fragment's onItemClick, and any other item draws nothing and only writes a debug log.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.search.ListItem
import app.search.selectableItem
import timber.log.Timber

internal class GenericHomeSearchListItem(
    private val fragment: PatientsGenericHomeFragment,
) : @Composable (
    LazyItemScope,
    Int,
    ListItem,
) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, position: Int, item: ListItem) {
        // The item is part of the remember keys, so each row's click lambda targets its own item.
        when (item) {
            is ListItem.PatientGenericItem ->
                selectableItem(
                    item = item,
                    onItemSelected = remember(fragment, item) { { fragment.onItemClick(item) } },
                )
            else -> Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.PatientGenericItem")
        }
    }
}
