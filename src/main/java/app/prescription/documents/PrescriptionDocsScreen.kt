/*
 * Lays out a list for the view model's state. A list state from d0.q0_2.a and a modifier from the
 * nestedscroll package go to d0.d_2.a, together with contentPadding and a
 * DocumentsLazyColumnContent item builder. That builder is stored through the composer and rebuilt
 * only when a check on viewModel, onDocumentsChanged or itemsState returns true, or when the
 * stored value is the marker. LoadMoreHandler then receives the same list state, the current
 * datasource size and viewModel::loadNextPage, which is stored the same way and keyed on viewModel
 * alone.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import pagination.LoadMoreHandler

class PrescriptionDocsScreen(
    @JvmField val contentPadding: c0.p1_2,
    @JvmField val viewModel: RxSelDocsModelTabViewModel,
    @JvmField val onDocumentsChanged: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    @JvmField val itemsState: c1.p1_2,
    @JvmField val pagingState: c1.v3_2<v2.a_2>
) : (c1.k_2, Int) -> Unit {
    override fun invoke(composer: c1.k_2, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val lazyListState = d0.q0_2.a(0, 3, composer)
            val modifier = androidx.compose.ui.input.nestedscroll.a_2.a(
                androidx.compose.ui.d_2.a_2.m,
                am.h_2.k(composer),
                null
            )
            composer.K(-1302477665)
            val viewModel = this.viewModel
            val viewModelChanged = composer.k(viewModel)
            val onDocumentsChanged = this.onDocumentsChanged
            // The non-short-circuit or makes composer.J run for each value on every pass, even
            // when an earlier check was already true.
            val callbackChanged = viewModelChanged or composer.J(onDocumentsChanged)
            val itemsState = this.itemsState
            val anyChanged = callbackChanged or composer.J(itemsState)
            var items = composer.f()
            val empty = c1.k_2.a_2.a
            // Comparing with the c1.k_2.a_2.a marker also builds the value when nothing usable was
            // stored, even if every check returned false.
            if (anyChanged || items === empty) {
                items = DocumentsLazyColumnContent(
                    viewModel,
                    onDocumentsChanged,
                    itemsState,
                    pagingState
                )
                composer.D(items)
            }
            composer.C()
            @Suppress("UNCHECKED_CAST")
            d0.d_2.a(
                modifier,
                lazyListState,
                contentPadding,
                false,
                null,
                null,
                null,
                false,
                items as (Any?) -> Unit,
                composer,
                0,
                248
            )
            // The size is read from itemsState.value after the list call. The cast fails if that
            // value is not an RxSelDocsModelTabState.
            val size = (itemsState.value as RxSelDocsModelTabState).datasource.size
            composer.K(-1302391681)
            val loadChanged = composer.k(viewModel)
            var loadNext = composer.f()
            // Only a true composer.k(viewModel) or the marker replaces the stored loadNextPage
            // reference. Changes to the callback or the state alone keep the old one.
            if (loadChanged || loadNext === empty) {
                val reference = viewModel::loadNextPage
                composer.D(reference)
                loadNext = reference
            }
            composer.C()
            @Suppress("UNCHECKED_CAST")
            LoadMoreHandler(lazyListState, size, 0, loadNext as () -> Unit, composer, 0)
        }
    }
}
