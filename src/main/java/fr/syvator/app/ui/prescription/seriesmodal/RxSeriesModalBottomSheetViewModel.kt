/*
 * Drives a bottom sheet for a prescription's series: from the slugs in the saved payload it picks
 * a document, checks for its series info locally or fetches it, then streams that document's items
 * into watchSuspendLambda. A pipeline started in init reloads on each new selectedSlug and watches
 * the matching cached document. When the series shape changes, it moves the selection to the
 * document's first series member or emits Dismiss events. UI actions arrive through dispatch and
 * handleEvent, and start draft or series deletions or retries keyed by the retryData stored in the
 * UI state. The UI reads state from uiState and one-shot events from navigationEventFlow.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.EventDispatcher
import app.flow.withPrevious
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome
import app.repository.TeamStoreProvider
import app.prescription.RxItemProvider

class RxSeriesModalBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    internal val prescriptionRepository: TeamStoreProvider,
    private val rxItemProvider: RxItemProvider,
) : ViewModel(),
    EventDispatcher<SeriesModalAction> {
    /**
     * Read once at construction; the sheet must be opened with a RxSeriesModalBottomSheetPayload
     * stored under "payload", otherwise error() throws IllegalStateException.
     */
    private val payload =
        savedStateHandle.get<RxSeriesModalBottomSheetPayload>("payload")
            ?: error("Payload not found")

    // Local cache reference used for observing series data.
    private val localCache = prescriptionRepository.dataSource

    // Currently selected slug (started from payload) to track which document to show.
    private val selectedSlug = MutableStateFlow<String?>(null)

    // UI state of the bottom sheet.
    internal val _uiState = MutableStateFlow(SeriesModalState())
    val uiState: StateFlow<SeriesModalState> = _uiState

    // Stores whether delete was already requested to avoid double submission.
    private val hasSeriesToDelete = mutableStateOf<Boolean>(false)

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and an
     * event emitted while nobody collects is dropped.
     */
    internal val _navigationEvents = MutableSharedFlow<SeriesModalEvent>()
    val navigationEventFlow: SharedFlow<SeriesModalEvent> = _navigationEvents

    init {
        // Only the first payload slug seeds the selection.
        val id = payload.slugs.firstOrNull()
        if (id != null) {
            // Each non-null selection restarts loadAndWatch, then flatMapLatest drops the previous
            // document stream and follows the cached document for the new slug; the collector
            // receives the previous and current documents as a pair.
            viewModelScope.launch {
                // Whenever selected id changes, refresh series and observe the related document.
                selectedSlug
                    .filterNotNull()
                    .onEach { loadAndWatch(it) }
                    .flatMapLatest { localCache.getDocument(payload.team, it) }
                    .withPrevious()
                    .collectLatest { (lastDocument, document) ->
                        if (document != null &&
                            lastDocument != null &&
                            document.slug == lastDocument.slug &&
                            document.series != lastDocument.series &&
                            lastDocument.series.isEmpty()
                        ) {
                            // Reached when the same document gains series entries after having
                            // none, e.g. series [] then ["a"]; the sheet closes, and
                            // forwardDismiss carries whether the earlier copy was archived.
                            _navigationEvents.emit(
                                SeriesModalEvent.Dismiss(null, forwardDismiss = lastDocument.isArchived),
                            )
                            // Skips the selection logic below for this emission.
                            return@collectLatest
                        }
                        // Selection runs on the first document seen, or when the earlier copy was
                        // archived or had an empty series.
                        if (document != null &&
                            (lastDocument == null || lastDocument.isArchived || lastDocument.series.isEmpty())
                        ) {
                            // Series slugs come first and the document's own slug last: series
                            // ["a","b"] with slug "c" gives ["a","b","c"], so the selection moves
                            // to "a"; with an empty series only ["c"] is left and the sheet
                            // closes.
                            val documentIds = document.series + document.slug
                            if (documentIds.size > 1) {
                                // StateFlow ignores an equal value, so if the first id is already
                                // selected nothing new flows through the pipeline.
                                selectedSlug.update { documentIds.first() }
                            } else {
                                // Looks up the seriesInfo entry whose slug matches the document
                                // itself; it is null when seriesInfo or a match is absent, and
                                // that value is passed on in the Dismiss event.
                                val series =
                                    document
                                        .seriesInfo
                                        ?.series
                                        .orEmpty()
                                        .firstOrNull { it.slug == document.slug }
                                        ?.slug

                                _navigationEvents.emit(
                                    SeriesModalEvent.Dismiss(series, false),
                                )
                            }
                        }
                    }
            }
            // Set after the collector is launched; StateFlow keeps its latest value, so the
            // collector sees id whatever the start order.
            selectedSlug.update { id }
        } else {
            viewModelScope.launch {
                // With no slug to show, the sheet is asked to close straight away.
                _navigationEvents.emit(SeriesModalEvent.Dismiss(null, false))
            }
        }
    }

    /**
     * EventDispatcher entry point; forwards unchanged to handleEvent.
     */
    override fun dispatch(event: SeriesModalAction) {
        handleEvent(event)
    }

    // Dispatches UI events and handles delete and retry actions.
    fun handleEvent(event: SeriesModalAction) {
        when (event) {
            is SeriesModalAction.DeleteDraft -> {
                deleteDraft(event.slug)
            }

            SeriesModalAction.DeleteSeries -> {
                // Repeated DeleteSeries actions are ignored while the flag is true; the delete
                // targets the currently selected slug, which can differ from the payload's first
                // slug after the pipeline moved the selection.
                if (hasSeriesToDelete.value) {
                    return
                }
                hasSeriesToDelete.value = true
                val slug = selectedSlug.value
                if (slug == null) {
                    return
                }
                deleteSeries(slug)
            }

            is SeriesModalAction.Retry -> {
                when (val data = event.data) {
                    is SeriesModalState.SeriesRetryData.DeleteDraft -> deleteDraft(data.slug)
                    is SeriesModalState.SeriesRetryData.Load -> loadAndWatch(data.slug)
                    // A Retry without stored retry data does nothing.
                    null -> Unit
                }
            }
        }
    }

    // Starts loading series info and keeps UI state in sync.
    private var searchJob: Job? = null

    private fun loadAndWatch(slug: String) {
        // Only one load runs at a time: a new slug cancels the previous job, and with it the
        // nested launch and its item observation.
        searchJob?.cancel()
        // hasSeriesInfo clears loading itself when a request fails.
        _uiState.update { it.copy(loading = true, error = null) }
        searchJob =
            viewModelScope.launch {
                launch {
                    // On failure hasSeriesInfo has already stored the error and a Load retry, so
                    // nothing more is done here.
                    if (hasSeriesInfo(slug)) {
                        _uiState.update { it.copy(loading = false) }
                        // Follows the cached document and, through flatMapLatest, the items
                        // rxItemProvider reports for its latest version; collectLatest cancels an
                        // unfinished watchSuspendLambda call when new items arrive.
                        localCache
                            .getDocument(payload.team, slug)
                            .flatMapLatest { document -> rxItemProvider.observeItems(document, payload.team) }
                            .collectLatest { items -> watchSuspendLambda(items) }
                    }
                }
            }
    }

    // Checks local series info or loads it from the API when missing.
    private suspend fun hasSeriesInfo(slug: String): Boolean {
        // Use the locally cached document when there is one
        val localDocument = localCache.getDocument(payload.team, slug).first()
        // Uses only the current cached value; when it is null, fetchDocument supplies the
        // seriesInfo instead.
        val linkMedical =
            if (localDocument != null) {
                localDocument.seriesInfo
            } else {
                // Fetch the document when it isn't cached locally
                val apiResult = prescriptionRepository.fetchDocument(payload.team, slug)

                // A failed fetch stores the message and a Load retry for this slug, so Retry
                // reruns loadAndWatch.
                when (apiResult) {
                    is Outcome.OutcomeSuccess -> apiResult.data.seriesInfo
                    is Outcome.OutcomeError -> {
                        _uiState.update {
                            it.copy(
                                loading = false,
                                error = apiResult.error.errorMessage(),
                                retryData = SeriesModalState.SeriesRetryData.Load(slug),
                            )
                        }
                        return false
                    }
                }
            }

        // Known series info, cached or just fetched, needs no further request.
        if (linkMedical != null) {
            return true
        }

        // Requested when the document exists without seriesInfo; success counts as having series
        // info without reading the result.
        val seriesDetail = prescriptionRepository.fetchDocumentSeries(payload.team, slug)

        when (seriesDetail) {
            is Outcome.OutcomeSuccess -> return true
            is Outcome.OutcomeError -> {
                _uiState.update {
                    it.copy(
                        loading = false,
                        error = seriesDetail.error.errorMessage(),
                        retryData = SeriesModalState.SeriesRetryData.Load(slug),
                    )
                }
                return false
            }
        }
    }

    // Deletes a draft document of the series.
    private fun deleteDraft(slug: String) {
        // Launched in viewModelScope, so the request is cancelled if the view model is cleared.
        viewModelScope.launch {
            // A failure shows its error, with the draft's deletion to retry.
            deleteDraftSuspendLambda(slug)
        }
    }

    // Requests deletion of the series.
    private fun deleteSeries(seriesId: String) {
        // Nothing here waits for the result; deleteSeriesSuspendLambda handles its outcome.
        viewModelScope.launch {
            deleteSeriesSuspendLambda(seriesId)
        }
    }

    /** The team's slug, which picks the team's prescription API (deleteSeriesSuspendLambda). */
    internal val slug: String get() = payload.team

    /**
     * The delete-series request flag that DeleteSeries sets; deleteSeriesSuspendLambda clears it
     * once its request has returned.
     */
    internal val _isConfirmed: androidx.compose.runtime.MutableState<Boolean> get() = hasSeriesToDelete

    /** Whether the series' deletion was asked for: the delete button is disabled from then on (EnabledButtonLambda). */
    val isConfirmed: androidx.compose.runtime.State<Boolean> get() = hasSeriesToDelete
}
