/*
 * Fills a lazy list with one row per entry of the section's data source, then appends at most one
 * footer. Row keys come from IndexedItemKey built over the data, and every row gets the same
 * content type because NullResultFunction yields null for each.
 */
package app.ui.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.ui.search.IdPropertyReference
import fr.syvator.app.ui.search.SearchMessageViewModel as SearchViewModel
import app.ui.search.IndexedItemKey as StableImage
import app.ui.search.SearchResultsFooters as SHC

class SearchResultsList(
    private val sectionState: SearchViewModel.State,
    private val queryState: MutableState<TextFieldValue>,
    private val onSelectAction: (SearchViewModel.SearchMessage) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val data = sectionState.dataSource
        lazyListScope.items(data.size, key = StableImage(IdPropertyReference, data),
            contentType = { index -> NullResultFunction(data[index]) }) { index ->
            DocumentRowContent(index, onSelectAction, data)
        }
        // Footer item depending on the loading state, the query and the result count
        if (sectionState.loading) lazyListScope.item(content = SHC.getSpacerItemContent())
        else if (data.isEmpty() && !queryState.value.text.isBlank()) {
            // Reached only when not loading: no rows with a non-blank query, e.g. "ab", get this
            // footer, while a blank query shows none.
            lazyListScope.item(content = SHC.getItemCountContent())
        } else if (data.size >= 30)
            // With 30 or more rows and no loading this footer is added; 1 to 29 rows add no footer
            // at all.
            lazyListScope.item(content = SHC.getTooManyItemsContent())
    }

}
