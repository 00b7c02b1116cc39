/*
 * Body of the Vidal home screen: optional filter and sort bottom sheets, then a search field. The
 * field's idle content is the paginated home list and its results content is the search list. Each
 * sheet is shown while its MutableState flag is true; the field's open callbacks set the flag to
 * true, and each sheet's onStateChange writes its visibility back, so both sides share one flag.
 * User actions reach the caller through onQueryChange.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.search.SearchField
import app.ui.vidal.VidalListUiState
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.VidalFilterType

internal class HomeScaffoldContent(
    private val fragment: VidalHomeFragment,
    private val onQueryChange: (VidalListEvent) -> Unit,
    private val state: VidalListUiState,
    private val showDrugFilter: MutableState<Boolean>,
    private val showSortPanel: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The filter sheet is composed only while the flag is true and leaves composition as soon
        // as a sheet callback sets it to false.
        if (showDrugFilter.value) {
            fragment.DrugFilterSheet(
                state = state,
                onStateChange = remember { { visible: Boolean -> showDrugFilter.value = visible } },
                dispatch = onQueryChange,
            )
        }

        // These remember calls have no keys, so the lambdas keep the MutableState objects captured
        // in the first composition.
        if (showSortPanel.value) {
            fragment.VidalSortSheet(
                state = state,
                onStateChange = remember { { visible: Boolean -> showSortPanel.value = visible } },
                dispatch = onQueryChange,
            )
        }

        // Filter and sort controls apply only to the Drug filter type; for any other type both
        // buttons are hidden.
        val filterValue = state.filter

        // Each default flag needs the Drug type plus its own default check. For example, a default
        // Drug filter with a changed sort gives isFilterDefault true and isSortDefault false.
        SearchField(
            query = state.query,
            placeholder = stringResource(R.string.search_list_vidal_query_placeholder),
            modifier = Modifier.fillMaxSize(),
            enabled = true,
            singleLine = true,
            isFilterDefault = filterValue.type == VidalFilterType.Drug && filterValue.isDefault,
            isSortDefault = (filterValue.type == VidalFilterType.Drug) && state.sort.isDefault,
            showFilter = filterValue.type == VidalFilterType.Drug,
            showSort = filterValue.type == VidalFilterType.Drug,
            onOpenSort = remember { { showSortPanel.value = true } },
            onOpenFilter = remember { { showDrugFilter.value = true } },
            resultsContent = { VidalSearchListContent(fragment, state, onQueryChange) },
        ) {
            HomeListContent(
                state = state,
                onQueryChange = onQueryChange,
                innerPadding = innerPadding,
                fragment = fragment,
            )()
        }
    }
}
