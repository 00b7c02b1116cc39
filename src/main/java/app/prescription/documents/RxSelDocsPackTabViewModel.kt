/*
 * Backs a searchable, paged list of one team's prescription packs, along with an error snackbar.
 * Every change to the search request (typed name text, a next-page request, or a packs
 * invalidation from the list bus) goes into searchState's request flow. The latest request cancels
 * any running search and starts a new one, while uiState shows loading and that request. Pack
 * lists placed in scope are joined with the team's observed tags into sorted PackItems, which
 * replace uiState's datasource. packsState exposes uiState to Compose and, while it is collected,
 * feeds query edits back into the request.
 */
package app.prescription.documents

import androidx.compose.material3.SnackbarResult

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.PlChipModel
import app.repository.TeamStoreProvider
import app.storage.Destination
import app.storage.SearchListInvalidationBus
import app.conference.collectStateOnce
import app.ui2.PlSnackbarEvent
import app.util2.nextIdExcept
import app.prescription.documents.RxSelDocsPackTabState.PackItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fr.syvator.app.domain.entities.filter.PrescriptionPackFilters
import fr.syvator.app.domain.entities.prescription.PrescriptionPack
import fr.syvator.app.domain.entities.prescription.PrescriptionTag
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest
import kotlin.random.Random
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import strings.stringResourceOf

class RxSelDocsPackTabViewModel @AssistedInject constructor(
    @Assisted val team: String,
    searchListInvalidationBus: SearchListInvalidationBus,
    internal val prescriptionRepository: TeamStoreProvider,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(team: String): RxSelDocsPackTabViewModel
    }

    /**
     * The one running pack search. searchPacks cancels and replaces it, and loadNextPage does
     * nothing while it is active, so at most one page request is in flight.
     */
    private var searchJob: Job? = null

    /**
     * The request starts filtered only by team, and uiState's initial request copies this value.
     * Every later change (name, page, id) goes through requestState.update.
     */
    internal val searchState = PrescriptionSearchPackHolder(
        request = PrescriptionSearchPackRequest(
            filters = PrescriptionPackFilters(team = team)
        )
    )
    /**
     * Pack lists to display. Each new value replaces the previous list in the datasource, through
     * flatMapLatest below.
     */
    internal val scope = MutableStateFlow<List<PrescriptionPack>>(emptyList())

    internal val uiState = MutableStateFlow(
        RxSelDocsPackTabState(
            query = mutableStateOf(TextFieldValue()),
            loading = false,
            starLoading = persistentSetOf(),
            hasNextPage = false,
            request = searchState.requestState.value,
            datasource = persistentListOf(),
        )
    )

    /**
     * The effect is keyed on the query state object, so it restarts only when uiState holds a new
     * MutableState. snapshotFlow emits the current text at start and again on each edit.
     */
    val packsState: StateFlow<RxSelDocsPackTabState> = collectStateOnce {
        val state by uiState.collectAsState()
        LaunchedEffect(state.query) {
            snapshotFlow { state.query.value.text }
                .collectLatest { text ->
                    searchState.requestState.update {
                        // Any text change resets to page 1, so a search by a new name always
                        // starts from the first page. For example, on page 3, typing "ab" gives
                        // name = "ab" and page = 1.
                        it.copy(filters = it.filters.copy(name = text), page = 1)
                    }
                }
        }
        state
    }

    /** The error snackbar of the last failed pack search or star; null once it is shown. */
    internal val selectedTagsState = MutableStateFlow<PlSnackbarEvent?>(null)
    /**
     * Read-only view of the pending error snackbar for the UI.
     */
    val selectedTags = selectedTagsState.asStateFlow()

    /** The tab's snackbar was shown (DocumentsSnackbarHost): it goes, whatever its result (ResetErrorRef). */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) = ResetErrorRef(this)(event, result)

    init {
        viewModelScope.launch {
            launch {
                // Only Destination.PrescriptionsPacks events act here; events for other
                // destinations are ignored.
                searchListInvalidationBus.events.collect { destination ->
                    if (destination == Destination.PrescriptionsPacks) {
                        // loadNextPage checks page < totalPages, so raising the limit to
                        // Int.MAX_VALUE lets paging continue again.
                        searchState.totalPages.set(Int.MAX_VALUE)
                        // A new id makes the request differ, so the search runs again from the first page.
                        searchState.requestState.update {
                            it.copy(
                                _id = Random.nextIdExcept(searchState.requestState.value._id),
                                page = 1,
                            )
                        }
                    }
                }
            }
            launch {
                // Each emitted request starts a search; searchPacks cancels the previous job, so
                // only the newest request's search keeps running.
                searchState.requestFlow.collectLatest(::searchPacks)
            }
            launch {
                // flatMapLatest switches to the newest pack list, so a tag update never rebuilds
                // an outdated list.
                scope.flatMapLatest { packs ->
                    aggregateResponse(packs)
                }.collectLatest { packList ->
                    uiState.update {
                        it.copy(
                            datasource = packList.toImmutableList()
                        )
                    }
                }
            }
        }
    }

    fun loadNextPage() {
        // A next page is requested only when no search is running, so repeated end-of-list calls
        // during a load don't skip pages.
        if (searchJob?.isActive != true) {
            val currentState = searchState.requestState.value
            val totalPages = searchState.totalPages.get()
            // For example, page 2 of 5 moves to page 3, while page 5 of 5 stays where it is.
            if (currentState.page < totalPages) {
                searchState.requestState.update {
                    it.copy(page = currentState.page + 1)
                }
            }
        }
    }

    private fun searchPacks(requestState: PrescriptionSearchPackRequest) {
        // Cancelling first keeps an older search from finishing after the newer one starts.
        searchJob?.cancel()
        uiState.update {
            it.copy(
                loading = true,
                request = requestState,
            )
        }
        // The search runs on viewModelScope, so it stops when the view model is cleared.
        searchJob = viewModelScope.launch {
            collectPackSearch(requestState)
        }
    }

    private fun aggregateResponse(packs: List<PrescriptionPack>): Flow<List<PackItem>> {
        val tagsFlow = prescriptionRepository.dataSource.observeTags(team)
        // flowOf(packs) emits once, so combine first emits when the tags give their first value
        // and again on each tag change. Tag titles therefore follow edits without a new search.
        return combine(
            flowOf(packs),
            tagsFlow
        ) { packList, tags ->
            buildPacks(packList, tags)
        }
    }

    private fun buildPacks(
        packs: List<PrescriptionPack>,
        tags: List<PrescriptionTag>
    ): List<PackItem> {
        return packs.map { pack ->
            val packTags = pack.tags
                .mapNotNull { slug ->
                    tags.find { it.slug == slug }?.title
                }
            PackItem(
                slug = pack.slug,
                title = pack.name,
                isStarred = pack.star,
                tags = packTags.distinct().map {
                    PlChipModel(text = stringResourceOf(it))
                }.toImmutableList(),
                requestDocuments = pack.requestDocuments.toImmutableList()
            )
        }.sortedWith(compareBy<PackItem> { !it.isStarred }.thenBy { it.title })
    }

    companion object {
        /**
         * The packs tab (`ScreenLambda2` is its restart lambda): [title] over the search field on
         * the view model's query (`PrescriptionPackItemContent`) and the packs of [viewModel]; a tap
         * on a pack hands on every document of the pack; the list asks for its next page once its end shows, and the
         * view model's error (a failed search or star) shows in its snackbar host.
         */
        @JvmStatic
        @androidx.compose.runtime.Composable
        fun PackTab(
            title: String,
            viewModel: RxSelDocsPackTabViewModel,
            contentPadding: androidx.compose.foundation.layout.PaddingValues,
            onDocumentsSelected: (List<fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest.Document>) -> Unit,
        ) = PackTabContent(title, viewModel, contentPadding, onDocumentsSelected)
    }
}
