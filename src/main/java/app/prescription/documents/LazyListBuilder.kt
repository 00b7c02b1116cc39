/*
 * Fills a lazy list with one of two item sets, picked by a private kind that depends on which
 * public constructor was used. Each call reads the current UI state from the shared MutableState.
 * Kind 0 emits one item per pack document, with document-based keys and content types, then
 * appends search paging items that call loadNextPage. Kind 1 emits one item per profession with no
 * key, so Compose falls back to position. The two lambda slots are untyped, so each branch casts
 * them back to what its constructor stored.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.search.addSearchResultItems
import app.team.directory.NullReturningFunction
import app.team.directory.ProfessionListItemContent
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import app.forms2.RegisterPrescriberViewModel

class LazyListBuilder private constructor(
    val kind: Int,
    val data: MutableState<*>,
    val firstLambda: Any,
    val secondLambda: Any,
) : Function1<LazyListScope, Unit> {
    /**
     * Gives kind 1, storing the profession state first and the view model second.
     */
    constructor(
        data: MutableState<*>,
        professionState: t1.k_2,
        viewModel: ProfessionViewModel,
    ) : this(1, data, professionState, viewModel)

    /**
     * Gives kind 0, storing the view model first and the click callback second.
     */
    constructor(
        viewModel: RxSelDocsPackTabViewModel,
        data: MutableState<*>,
        onActionClicked: Function1<*, *>,
    ) : this(0, data, viewModel, onActionClicked)

    // Kind 0 lists the pack tab documents, any other kind the professions.
    override fun invoke(p1: LazyListScope) {
        when (kind) {
            0 -> {
                val uiState = data.value as RxSelDocsPackTabState
                val documents = uiState.datasource
                val viewModel = firstLambda as RxSelDocsPackTabViewModel
                p1.items(
                    count = documents.size,
                    key = IndexedActionLambda(0, MultiLambda(0), documents),
                    contentType = PackContentType(documents),
                    itemContent = RxDocItemContent(
                        documents = documents,
                        onActionClicked = secondLambda as Function1<*, *>,
                        viewModel = viewModel,
                        uiState = data,
                    ),
                )
                // The paging items come after the document items and use the same state snapshot,
                // including whether the list is empty.
                p1.addSearchResultItems(
                    uiState.loading,
                    uiState.hasNextPage,
                    documents.isEmpty(),
                    null,
                    viewModel::loadNextPage,
                )
            }

            else -> {
                // data must then hold a RegisterPrescriberViewModel.UiState, or this cast fails.
                val uiState = data.value as RegisterPrescriberViewModel.UiState
                val professions = uiState.datasource
                p1.items(
                    count = professions.size,
                    key = null,
                    contentType = m1.o_2(NullReturningFunction, professions, 1),
                    itemContent = ProfessionListItemContent(
                        professions = professions,
                        uiState = firstLambda as t1.k_2,
                        viewModel = secondLambda as ProfessionViewModel,
                    ),
                )
            }
        }
    }
}
