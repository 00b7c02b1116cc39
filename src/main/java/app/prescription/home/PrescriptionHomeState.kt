/*
 * Describes the prescription home screen as an immutable snapshot with one TabState per tab,
 * replaced by copy(); each tab's query text and list position sit in MutableState holders that
 * change in place.
 */
package app.prescription.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries
import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest

data class PrescriptionHomeUiState(
    val currentSection: PrescriptionHomeTab,
    val draft: TabState,
    val history: TabState,
) {
    /** The pager index of [currentSection]. */
    val pageIndex: Int get() = currentSection.ordinal

    /**
     * copy() keeps the same query and listState holders, so a copy made by the search coroutines
     * preserves the typed text and scroll position.
     */
    data class TabState(
        val query: MutableState<TextFieldValue>,
        val showNewPrescriptionFab: Boolean = false,
        val request: PrescriptionSearchSerieRequest,
        val loading: Boolean = false,
        val datasource: List<AggregatedPrescriptionSeries> = emptyList(),
        val hasNextPage: Boolean = false,
        /** The tab's list position, kept with its state (ProviderAction and ViewBindingProvider kind 0 read it). */
        val listState: MutableState<LazyListState> = mutableStateOf(LazyListState()),
    )
}
