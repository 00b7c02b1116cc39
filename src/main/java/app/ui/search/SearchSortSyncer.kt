/*
 * Keeps the default name-relevance sort in line with the firstnameFirst preference. Each distinct
 * preference value triggers SortPreferenceUpdater, which rewrites the sort only while the request
 * still uses a default UserHomeSortType, so a sort picked elsewhere is left alone.
 */
package app.ui.search

import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.search.request.UserHomeSortType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.search.viewmodel.BaseSearchViewModel as EditableRequestHolder

class SearchSortSyncer(private val viewModel: SlRequestViewModel) {
    suspend fun collect() {
        FirstnameFirstFlow(viewModel.globalPreferences)
            .distinctUntilChanged()
            .collectLatest { firstnameFirst ->
                SortPreferenceUpdater(viewModel, firstnameFirst).update()
            }
    }

    private class SortPreferenceUpdater(private val viewModel: SlRequestViewModel, private val firstnameFirst: Boolean) {
        fun update() {
            val currentSort = viewModel.searchRequestHolder.request.sort
            // E.g. firstnameFirst true with a default sort sets RELEVANCE_FIRSTNAME; the cast
            // checks only the holder's class, and any other holder makes this a no-op.
            if (currentSort is UserHomeSortType && currentSort.isDefault) {
                (viewModel.searchRequestHolder as? EditableRequestHolder<*, UserHomeSortType>)?.setSort(
                    if (firstnameFirst) UserHomeSortType.RELEVANCE_FIRSTNAME else UserHomeSortType.RELEVANCE_LASTNAME
                )
            }
        }
    }

    private class FirstnameFirstFlow(private val globalPreferences: StateFlow<GlobalPreferences>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Changes to other preferences re-emit the same boolean here, which the
            // distinctUntilChanged in collect then drops.
            globalPreferences.map { it.firstnameFirst }.collect { collector.emit(it) }
        }
    }
}
