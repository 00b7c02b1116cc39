package fr.syvator.app.ui.search

import app.ui.form2.ResultValue
import app.ui.search.SearchResultItem
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update
import results.Outcome
import timber.log.Timber

/**
 * Runs the selectable search for [query] in [source] and shows its results: chans whose name
 * matches ([SearchSource.ChanSearch], rows built by its ChanListItemFactory), or the team
 * directory's entities ([SearchSource.EntitySearch], by name). Every other request field comes
 * from the source's defaultRequest. A failed search keeps the results on screen and only ends the
 * loading state.
 */
suspend fun SearchViewModel.search(query: String, source: SearchSource<*>) {
    val results: List<SearchResultItem<*>>? = try {
        when (source) {
            is SearchSource.ChanSearch ->
                when (val outcome = chanRepository.searchChans(source.teamSlug, source.defaultRequest.copy(query = query))) {
                    is Outcome.OutcomeSuccess -> outcome.data.map(SearchSource.ChanSearch.ChanListItemFactory::toListItem)
                    is Outcome.OutcomeError -> null
                }
            is SearchSource.EntitySearch ->
                directoryRepository.getTeamDirectory(source.teamSlug)
                    .searchEntitiesShort(source.defaultRequest.copy(query = query))
                    .results
                    .map { entity -> SearchResultItem(title = entity.name, data = ResultValue.EntityValue(entity)) }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, "selectable search failed")
        null
    }
    _uiState.update { state ->
        if (results != null) SearchViewModel.UiState(results, false) else state.copy(isLoading = false)
    }
}
