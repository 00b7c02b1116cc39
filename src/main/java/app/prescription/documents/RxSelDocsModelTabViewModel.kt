/*
 * Keeps the state of a tab that lists a team's prescription models, and runs its paged search,
 * chip building and selection. Request changes from the typed query, reload, invalidation events
 * or next-page calls all pass through searchRequestHolder. Its request flow drives searchModels,
 * which fills loadingState with raw models page by page. loadingState is then combined with the
 * team's templates and tags to build sorted items, and these are merged with the current selection
 * into uiState. The state property exposes uiState to the UI.
 */
package app.prescription.documents

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conference.collectStateOnce
import app.datasource2.PrescriptionTagFlow
import app.util2.nextIdExcept
import app.ui2.PlSnackbarEvent
import app.repository.TeamStoreProvider
import app.search.PlChipModel
import app.storage.Destination
import app.storage.SearchListInvalidationBus
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fr.syvator.app.domain.entities.filter.PrescriptionModelFilters
import fr.syvator.app.domain.entities.prescription.PrescriptionModel
import fr.syvator.app.domain.entities.search.PrescriptionSearchModelRequest
import kotlin.random.Random
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome
import strings.stringResourceOf

/**
 * View model for one team. Its search filters are bound to that team when the view model is built.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RxSelDocsModelTabViewModel @AssistedInject constructor(
    @Assisted val team: String,
    searchListInvalidationBus: SearchListInvalidationBus,
    internal val prescriptionRepository: TeamStoreProvider,
) : ViewModel() {

    /**
     * Dagger builds instances through this factory, because the team is only known when the tab is
     * created.
     */
    @AssistedFactory
    interface RxSelDocsModelTabViewModelFactory {
        fun create(team: String): RxSelDocsModelTabViewModel
    }

    /**
     * This must be declared before uiState, because uiState reads requestState.value for its first
     * request.
     */
    internal val searchRequestHolder = PrescriptionSearchModelHolder(
        PrescriptionSearchModelRequest(filters = PrescriptionModelFilters(team))
    )
    /**
     * Holds the search that is running now. searchModels cancels it, and loadNextPage waits while
     * it is active.
     */
    private var searchJob: Job? = null
    /**
     * Holds the last page that loaded, which is 0 before any search. A failed request sets it back
     * to the page before the one that failed.
     */
    private var loadedPage = 0
    /**
     * Holds the raw models of all pages loaded so far. Page 1 replaces the list and later pages
     * are appended to it.
     */
    internal val loadingState = MutableStateFlow<List<PrescriptionModel>>(emptyList())

    internal val uiState = MutableStateFlow(
        RxSelDocsModelTabState(
            query = mutableStateOf(TextFieldValue()),
            loading = false,
            starLoading = persistentSetOf(),
            hasNextPage = false,
            request = searchRequestHolder.requestState.value,
            datasource = persistentListOf(),
            selectedModels = persistentSetOf(),
        )
    )

    /** The error snackbar of the last failed star; null once it is shown. */
    internal val selectedModelSlug = MutableStateFlow<PlSnackbarEvent?>(null)

    /**
     * Read-only view of selectedModelSlug.
     */
    val selectedModel = selectedModelSlug.asStateFlow()

    /**
     * The block reads uiState, and its current value becomes the emitted state.
     */
    val state: StateFlow<RxSelDocsModelTabState> = collectStateOnce {
        val current = uiState.collectAsState()
        // The effect is keyed on the query MutableState object, so it restarts only when that
        // object is replaced. Text edits reach the request through snapshotFlow.
        LaunchedEffect(current.value.query) {
            // restart the search from the first page whenever the typed query changes
            snapshotFlow { current.value.query.value.text }.collectLatest { text ->
                searchRequestHolder.requestState.update {
                    // Any change to the name filter sends the search back to page 1.
                    it.copy(filters = it.filters.copy(name = text), page = 1)
                }
            }
        }

        current.value
    }

    init {
        // Resolves template names and tag titles into chips, starred models first, then by name
        val aggregateResponse: suspend (List<PrescriptionModel>) -> Flow<List<RxSelDocsModelTabState.ModelItem>> = { models ->
            val templates = prescriptionRepository.dataSource.observeTemplates(team)
            val tags = PrescriptionTagFlow(prescriptionRepository.dataSource.observeTags(team))
            combine(flowOf(models), templates, tags) { loadedModels, loadedTemplates, loadedTags ->
                loadedModels.map { model ->
                    val labels = mutableListOf<String?>()
                    // Adds the template name first. If no template matches, the entry is null and
                    // is dropped later. For example, template "A" with tags t1 (titled "Urgent")
                    // and t2 (not found) gives chips [A, Urgent].
                    labels.add(loadedTemplates.firstOrNull { it.slug == model.template }?.name)
                    for (tagSlug in model.tags) {
                        val tag = loadedTags.firstOrNull { it.slug == tagSlug }
                        if (tag != null) {
                            labels.add(tag.title)
                        }
                    }
                    val chips = labels.filterNotNull().map { PlChipModel(stringResourceOf(it)) }.toImmutableList()
                    RxSelDocsModelTabState.ModelItem(
                        model.slug,
                        model.template,
                        model.name,
                        model.instructions,
                        model.isPublic,
                        model.star,
                        chips,
                    )
                }.sortedWith(
                    compareBy<RxSelDocsModelTabState.ModelItem> { !it.star }.thenBy { it.name }
                )
            }
        }

        // Starts three collectors in parallel under viewModelScope, so they stop when the view
        // model is cleared.
        viewModelScope.launch {
            launch {
                searchListInvalidationBus.events.collect {
                    if (it == Destination.PrescriptionsModels) {
                        // reload with current filters
                        val totalPages = Int.MAX_VALUE
                        // Lifting the page limit keeps loadNextPage from being held back by a
                        // stale page count until the new response sets the real one.
                        searchRequestHolder.totalPages.set(totalPages)
                        searchRequestHolder.requestState.update {
                            it.copy(page = 1, _id = Random.nextIdExcept(searchRequestHolder.requestState.value._id))
                        }
                    }
                }
            }

            launch {
                // searchModels does not suspend. The previous search is cancelled through
                // searchJob, not by collectLatest.
                searchRequestHolder.requestFlow.collectLatest(::searchModels)
            }

            launch {
                // flatMapLatest drops the previous combined flow each time the raw list changes.
                // Changes to templates or tags rebuild the items without a new search.
                val models = loadingState.flatMapLatest { aggregateResponse(it) }
                models.collectLatest { loaded ->
                    uiState.update { state ->
                        val updatedLoaded = state.selectedModels.map { selected ->
                            loaded.firstOrNull { it.slug == selected.slug } ?: selected
                        }
                        // Items equal to a selected entry are removed, and the selected entries
                        // are appended at the end. For example, loaded [A, B, C] with B selected
                        // gives [A, C, B].
                        state.copy(
                            datasource = (loaded.filterNot { updatedLoaded.contains(it) } + updatedLoaded).toImmutableList(),
                            selectedModels = updatedLoaded.toImmutableSet()
                        )
                    }
                }
            }
        }
    }

    /**
     * Marks the state as loading and records the request. The search then runs in a new job that
     * replaces the previous one.
     */
    private fun searchModels(request: PrescriptionSearchModelRequest) {
        searchJob?.cancel()
        uiState.update { it.copy(loading = true, request = request) }
        searchJob = viewModelScope.launch {
            val outcome = prescriptionRepository.searchModels(request)
            // A failed search only ends the loading state; the list keeps what it had.
            val response = (outcome as? Outcome.OutcomeSuccess)?.data
            if (response == null) {
                // This lets loadNextPage ask for the same page again. For example, if page 3
                // fails, loadedPage becomes 2 and the next call requests page 3.
                loadedPage = request.page - 1
                uiState.update { it.copy(loading = false) }
                return@launch
            }
            // The page count from the response is what loadNextPage compares against.
            searchRequestHolder.totalPages.set(response.nbPages)
            loadedPage = request.page
            loadingState.update { if (request.page <= 1) response.results else it + response.results }
            // For example, page 2 of 3 gives true, and page 3 of 3 gives false.
            uiState.update { it.copy(loading = false, hasNextPage = request.page < response.nbPages) }
        }
    }

    /** Searches again from the first page with the current filters (a fresh id makes the request new). */
    fun reload() {
        // This lifts the page limit for the same reason as in the invalidation handler.
        searchRequestHolder.totalPages.set(Int.MAX_VALUE)
        searchRequestHolder.requestState.update {
            it.copy(page = 1, _id = Random.nextIdExcept(it._id))
        }
    }

    /** Stars or unstars the model [slug] (marked in starLoading by [LoadModelReference]), its answer kept in the lists. */
    internal suspend fun loadModel(slug: String) {
        StarItemCoroutine(this, slug).run()
    }

    /**
     * Does nothing while a search is running or after the last page. For example, with loadedPage
     * 2 and totalPages 5, it requests page 3.
     */
    fun loadNextPage() {
        if (searchJob?.isActive != true) {
            val page = loadedPage
            if (page < searchRequestHolder.totalPages.get()) {
                // The _id is replaced along with the page, so the updated request differs from the
                // previous one.
                searchRequestHolder.requestState.update { it.copy(page = page + 1, _id = Random.nextIdExcept(it._id)) }
            }
        }
    }

}
