/*
 * Renders the model tab as a search screen, with the inner model list as its content. The query
 * and the filter and sort indicators come from the current tab state. Filter and sort clicks
 * launch event sinks seeded with the request's current values, and starring a model goes to the
 * view model's starItem.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.filters.ItemFilters
import app.filters.ItemSort
import app.models.ModelsState
import app.search.SearchScreen
import ui.layout.EventSink
import app.ui.resources.getString
import fr.syvator.app.R
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.search.PrescriptionModelSortType

/** Search content of the model tab */
class RxSelDocsTabContent(
    val onFilterChanged: EventSink<ItemFilters<*>, ItemFilters<*>>,
    val stateHolder: MutableState<RxSelDocsModelTabState>,
    val onSortChanged: EventSink<ItemSort, ItemSort>,
    val listState: PaddingValues,
    val actions: IRxSelDocsModelTabViewModel,
    val onSelect: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    val modelsState: State<ModelsState>,
) : @Composable ((PaddingValues) -> Unit) {

    @Composable
    override fun invoke(it: PaddingValues) {
        // Filters count as default when request.filters.isDefault is true, and sort only when it
        // equals PrescriptionModelSortType.DEFAULT. The click lambdas read stateHolder.value when
        // tapped, so they launch with the request as it is at that moment, not as it was at
        // composition.
        SearchScreen(
            query = stateHolder.value.query,
            placeholder = getString(R.string.prescription_select_documents_model_tab_search_placeholder),
            isFiltersDefault = stateHolder.value.request.filters.isDefault,
            isSortDefault = stateHolder.value.request.sort == PrescriptionModelSortType.DEFAULT,
            onFiltersClick = { onFilterChanged.launch(ItemFilters(stateHolder.value.request.filters)) },
            onSortClick = { onSortChanged.launch(ItemSort(stateHolder.value.request.sort)) }
        ) { padding ->
            RxSelDocsPackTabContentInner(
                state = stateHolder,
                modelsState = modelsState,
                onSelect = onSelect,
                onStarChange = actions::starItem,
                listState = listState,
                paddingValues = padding,
            )
        }
    }

}
