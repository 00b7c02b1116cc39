/*
 * Shows the pack tab of document selection as an expanded search screen, with a paged document
 * list as its content. The query and the filter and sort indicators are read from viewModelState.
 * The filter and sort buttons open activities through the given launchers, seeded with the current
 * request's filters or sort, and their results come back through those same launchers.
 */
package app.prescription.documents

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.search.ExpandedSearchScreen
import app.ui.search.FilterActivityPayload
import app.ui.search.SortActivityPayload
import fr.syvator.app.R
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.search.PrescriptionPackSortType

@Composable
fun SelectDocumentsTab(
    filterLauncher: ManagedActivityResultLauncher<FilterActivityPayload<*>, FilterActivityPayload<*>>,
    viewModelState: MutableState<RxSelDocsPackTabState>,
    sortLauncher: ManagedActivityResultLauncher<SortActivityPayload, SortActivityPayload>,
    contentPadding: PaddingValues,
    onDocumentsSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    actions: RxSelDocsPackTabViewModel.Actions,
) {

    ExpandedSearchScreen(
        viewModelState.value.searchQuery,
        searchPlaceholder = stringResource(R.string.prescription_select_documents_pack_tab_search_placeholder),
        isDefaultFilter = viewModelState.value.request.filters.isDefault(),
        isDefaultSort = viewModelState.value.request.sort == PrescriptionPackSortType.DEFAULT,
        onFilter = { filterLauncher.launch(FilterActivityPayload(viewModelState.value.request.filters)) },
        onSort = { sortLauncher.launch(SortActivityPayload(viewModelState.value.request.sort)) },
        content = {
            PagedDocumentListContent(
                contentPadding = contentPadding,
                viewModelState = viewModelState,
                onDocumentsSelected = onDocumentsSelected,
                actions = actions,
            )
        },
    )
}
