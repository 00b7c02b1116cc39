/*
 * Backs a team's prescription home screen, which has a drafts tab and a signed-history tab, each
 * with its own search store filtered by the team read from saved state. Raw result lists land in
 * draftSeries and historySeries. The init block turns each new list into aggregated rows with
 * doctor, prescriber and signature labels, and writes them into uiState. screenState exposes
 * uiState through a Compose-driven collector that also forwards each tab's query text to its
 * search store and bus invalidations to refreshSearch. Snackbars pass through sendEvent, which
 * records the last queued tag so that the profile warning can be queued again or cleared.
 */
package app.prescription.home

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.TeamSessionStore
import app.datasource2.UserStore
import app.hilt.base.EventQueue
import app.conference.collectStateOnce
import app.repository.TeamStoreProvider
import app.repository.TeamFlowsBuilder
import app.repository.UserRepository
import app.storage.AppResources
import app.storage.SearchListInvalidationBus
import app.text.StringResource
import strings.toStringResource
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries
import fr.syvator.app.domain.entities.prescription.PrescriptionItem
import fr.syvator.app.domain.entities.prescription.PrescriptionSeries
import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrescriptionHomeViewModel(
    savedStateHandle: SavedStateHandle,
    searchListInvalidationBus: SearchListInvalidationBus,
    private val medAppRepository: TeamFlowsBuilder,
    internal val prescriptionRepository: TeamStoreProvider,
    private val resourceHelper: AppResources,
    internal val sessionDataSource: TeamSessionStore,
    userDataSource: UserStore,
    private val userRepository: UserRepository,
) : ViewModel() {
    internal val snackbarQueue = EventQueue()

    /**
     * Construction throws IllegalStateException when the "team" argument is absent. Every filter,
     * flow and navigation event below is keyed on this value.
     */
    internal val team: String = savedStateHandle.get<String>("team") ?: error("team arg is null")

    /**
     * The drafts tab searches only series with hasDraft = true. The history tab below uses
     * hasSigned = true instead.
     */
    internal val draftSearch = PrescriptionSearchStore(
        request = PrescriptionSearchSerieRequest(
            filters = PrescriptionHomeFilters(
                team = team,
                hasDraft = true
            )
        ),
    )

    internal val historySearch = PrescriptionSearchStore(
        request = PrescriptionSearchSerieRequest(
            filters = PrescriptionHomeFilters(
                team = team,
                hasSigned = true,
            ),
        ),
    )

    /**
     * Holds the raw series of each tab. The init block maps every new list to aggregated rows, so
     * replacing a list is enough to refresh the tab's datasource.
     */
    internal val draftSeries = MutableStateFlow<List<PrescriptionSeries>>(emptyList())
    internal val historySeries = MutableStateFlow<List<PrescriptionSeries>>(emptyList())

    /**
     * Starts on the drafts tab. The structural equality policy means assigning an equal
     * TextFieldValue does not notify the query's readers. Each tab's request is a snapshot of its
     * store's request, taken once here.
     */
    internal val uiState = MutableStateFlow(
        PrescriptionHomeUiState(
            currentSection = PrescriptionHomeTab.DRAFT,
            draft = PrescriptionHomeUiState.TabState(
                query = mutableStateOf(TextFieldValue(), structuralEqualityPolicy()),
                request = draftSearch.requestState.value,
            ),
            history = PrescriptionHomeUiState.TabState(
                query = mutableStateOf(TextFieldValue(), structuralEqualityPolicy()),
                request = historySearch.requestState.value,
            )
        )
    )

    /**
     * The block's last expression, state.value, becomes each emitted screen state. The effects are
     * side work that runs while this collection is active.
     */
    val screenState: StateFlow<PrescriptionHomeUiState> = collectStateOnce {
        val state = uiState.collectAsState()
        // The Unit key starts this collector once, so every invalidation emission calls
        // refreshSearch for whichever tab is current.
        LaunchedEffect(Unit) {
            searchListInvalidationBus.invalidations.collect { refreshSearch() }
        }
        // The effect is keyed on the query state object. If uiState gets a new MutableState
        // instance, the old snapshotFlow is cancelled and a new one watches that instance.
        // collectLatest cancels a still-suspended setQuery when newer text arrives.
        LaunchedEffect(state.value.draft.query) {
            snapshotFlow { state.value.draft.query.value.text }
                .collectLatest { query -> draftSearch.setQuery(query) }
        }
        LaunchedEffect(state.value.history.query) {
            snapshotFlow { state.value.history.query.value.text }
                .collectLatest { query -> historySearch.setQuery(query) }
        }
        state.value
    }

    /**
     * Has no replay or buffer, so emit suspends until subscribers take the event, and an event
     * emitted while nothing collects is lost.
     */
    private val _navigationEvents = MutableSharedFlow<PrescriptionHomeNavigation>()
    val navigationEvents: SharedFlow<PrescriptionHomeNavigation> = _navigationEvents

    // Whether the warning about missing professional information has to be shown to the current user
    private val _showWarningToast: StateFlow<Boolean> = combine(
        // The full User (the light user flow of userFlowForTeam has no professional fields).
        sessionDataSource.getUserSlugFlow(team).flatMapLatest { me ->
            if (me == null) flowOf(null) else userDataSource.userStore.getStateFlow(TeamStoreKey(team, me))
        },
        medAppRepository.observeMedAppUserSlugs(team),
    ) { user, medAppUserSlugs ->
        user != null && medAppUserSlugs.isNotEmpty() && medAppUserSlugs.contains(user.slug) &&
                (user.professionalIdentifier == null || user.organizations.isNullOrEmpty())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The drafts' and the history's search requests (snapshot state: PrescriptionHomeStateCollector watches them). */
    internal val draftsSearchRequest: PrescriptionSearchSerieRequest get() = draftSearch.requestState.value
    internal val historySearchRequest: PrescriptionSearchSerieRequest get() = historySearch.requestState.value

    /**
     * Each call wraps this view model and the given request in a fresh SearchDraftsCoroutine.
     * searchHistory below does the same with SearchHistoryCoroutine.
     */
    internal suspend fun searchDrafts(request: PrescriptionSearchSerieRequest) = SearchDraftsCoroutine(this, request).searchDrafts()

    internal suspend fun searchHistory(request: PrescriptionSearchSerieRequest) = SearchHistoryCoroutine(this, request).searchHistory()

    /**
     * Holds the tag of the event most recently passed to sendEvent, and is null before the first
     * one. The warning collector reads it to decide whether the queue still ends with the profile
     * warning.
     */
    private val pendingSnackbarTag = MutableStateFlow<String?>(null)

    /**
     * Only refreshSearch reads these. A tab's search is reset only when its job is null or no
     * longer active.
     */
    private var draftSubscription: Job? = null
    private var historySubscription: Job? = null

    init {
        // For one series list, this emits a new aggregated list whenever the team state, the light
        // users of the listed doctors, or the med-app slugs change. The doctors list keeps
        // duplicates and skips series without a doctor.
        val aggregateResponse: suspend (List<PrescriptionSeries>) -> Flow<List<AggregatedPrescriptionSeries>> =
            { seriesList ->
                val doctors = seriesList.mapNotNull { it.doctor }
                combine(
                    flowOf(seriesList),
                    userRepository.observeTeamState(team),
                    userRepository.getAggregatedLightUsersFlow(team, doctors),
                    medAppRepository.observeMedAppUserSlugs(team),
                ) { allSeries, currentUser, users, medAppUserSlugs ->
                    allSeries.map { series ->
                        val doctorLabel = users.firstOrNull { it.slug == series.doctor }?.label
                        // The doctor's display resolves in order: the user's label, then "@" plus
                        // the slug, then the not-assigned string. Example: doctor "d1" with label
                        // "Dr A" shows "Dr A", without a label it shows "@d1", and a null doctor
                        // shows not-assigned.
                        val doctor = if (doctorLabel != null) {
                            doctorLabel.toStringResource()
                        } else {
                            val doctorSlug = series.doctor
                            if (doctorSlug != null) {
                                "@$doctorSlug".toStringResource()
                            } else {
                                StringResource(R.string.prescription_not_assigned)
                            }
                        }
                        val currentUserSlug = currentUser?.slug
                        // Builds one item per entry of series.slugs. The other per-item lists are
                        // read at the same index, and only patientBirthdates tolerates being
                        // shorter (getOrNull gives null). A shorter list of any other kind throws
                        // IndexOutOfBoundsException.
                        val items = series.slugs.indices.map { index ->
                            val prescriberName = series.metas[index].prescriberName
                            // A prescriberName stored in the item's meta wins. Otherwise the
                            // prescriber falls back through the same label, "@slug" and
                            // not-assigned chain as the series doctor.
                            val prescriber = if (prescriberName == null) {
                                val label = users.firstOrNull { it.slug == series.doctor }?.label
                                if (label != null) {
                                    label.toStringResource()
                                } else {
                                    series.doctor?.let { "@$it".toStringResource() }
                                        ?: StringResource(R.string.prescription_not_assigned)
                                }
                            } else {
                                prescriberName.toStringResource()
                            }
                            // Only items with a doctor signature get a label. The wording depends
                            // on whether the current user is this series' doctor.
                            val signedLabel = if (series.doctorSigns[index] != null) {
                                // With no current user, or a different doctor, the signature reads
                                // as signed by the doctor.
                                if (currentUserSlug != null && series.doctor == currentUserSlug) {
                                    StringResource(R.string.prescription_signed)
                                } else {
                                    StringResource(R.string.prescription_signed_by_doctor)
                                }
                            } else {
                                null
                            }
                            // The last argument is true when the series' doctor is one of the
                            // team's med-app user slugs.
                            PrescriptionItem(
                                series.slugs[index],
                                series.templates[index],
                                series.models[index],
                                series.names[index],
                                series.patientNames[index],
                                series.patientBirthdates.getOrNull(index),
                                series.metas[index],
                                series.externalConnections[index],
                                series.lastDownloads[index],
                                series.lastUpdates[index],
                                series.doctorSigns[index],
                                series.cdnUrls[index],
                                prescriber,
                                signedLabel,
                                medAppUserSlugs.contains(series.doctor),
                            )
                        }
                        AggregatedPrescriptionSeries(series, doctor, items)
                    }
                }
            }

        // The searches of both tabs, run again on each request and invalidation.
        PrescriptionHomeStateCollector(searchListInvalidationBus, this).collect(viewModelScope)
        // Both tab pipelines run as children of one job in viewModelScope, next to the warning
        // collector, and are cancelled with the view model.
        viewModelScope.launch {
            launch {
                // collectLatest handles only the newest value. While the warning applies it is
                // queued again. Once it no longer applies and the last queued event was the
                // profile warning, the queue is cleared so the stale warning is not shown.
                _showWarningToast
                    .collectLatest { showWarning ->
                        if (showWarning) {
                            showWarningToastMessage()
                        } else if (pendingSnackbarTag.value == "profile") {
                            // Clears the whole snackbar queue, not only the warning, whenever the
                            // last queued tag was "profile".
                            snackbarQueue.clear()
                        }
                    }
            }
            launch {
                // flatMapLatest drops the aggregation of an older list as soon as a newer list
                // arrives. The update replaces only the drafts tab's datasource, keeping its query
                // and request.
                draftSeries.flatMapLatest(aggregateResponse).collectLatest { aggregated ->
                    uiState.update { it.copy(draft = it.draft.copy(datasource = aggregated)) }
                }
            }
            launch {
                historySeries.flatMapLatest(aggregateResponse).collectLatest { aggregated ->
                    uiState.update { it.copy(history = it.history.copy(datasource = aggregated)) }
                }
            }
        }
    }

    /**
     * The "profile" tag is what onPlSnackbarEventConsumed and the warning collector match on to
     * recognise this warning.
     */
    private fun showWarningToastMessage() {
        sendEvent(
            PlSnackbarEvent(
                message = resourceHelper.getStringResource(R.string.prescription_home_toast_warning_missing_professional_information_label),
                actionLabel = resourceHelper.getStringResource(R.string.prescription_home_toast_warning_missing_professional_information_action_label),
                tag = "profile",
                style = FormValidity.Warning
            )
        )
    }

    /**
     * The compare-and-set loop rereads and retries until it installs event.tag, so the recorded
     * tag always belongs to the event about to be pushed.
     */
    internal fun sendEvent(event: PlSnackbarEvent) {
        do {
            val currentTag = pendingSnackbarTag.value
        } while (!pendingSnackbarTag.compareAndSet(currentTag, event.tag))
        snackbarQueue.push(event, false)
    }

    /**
     * Only the visible tab is reset, and only when its subscription is null or finished. While
     * that job is active the call does nothing.
     */
    fun refreshSearch() {
        if (uiState.value.currentSection == PrescriptionHomeTab.DRAFT) {
            val draftJob = draftSubscription
            if (draftJob == null || !draftJob.isActive) {
                draftSearch.resetSearch()
                // Returns after the drafts reset, so a single call never resets both tabs.
                return
            }
        }
        if (uiState.value.currentSection == PrescriptionHomeTab.HISTORY) {
            val historyJob = historySubscription
            if (historyJob == null || !historyJob.isActive) {
                historySearch.resetSearch()
            }
        }
    }

    /**
     * Example: the user taps the action of the profile warning, navigation is emitted and the
     * queue is cleared. If they dismiss it while information is still missing, the warning is
     * queued again. Either way sendNext then moves the queue on.
     */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        if (result == SnackbarResult.ActionPerformed && event.tag == "profile") {
            // Launched so this non-suspending callback can emit on the suspending navigation flow.
            viewModelScope.launch {
                _navigationEvents.emit(
                    PrescriptionHomeNavigation.NavigateToProfessionalInformation(team)
                )
            }
            snackbarQueue.clear()
        } else if (event.tag == "profile" && _showWarningToast.value) {
            showWarningToastMessage()
        }
        snackbarQueue.sendNext()
    }

    /** Deletes the draft [slug]; a failure shows a snackbar (DeleteDraftCoroutine). */
    suspend fun deleteDraft(slug: String) = DeleteDraftCoroutine(this, slug).deleteDraft()

    /** The tab row's click: shows that tab's section. */
    fun onTabSelected(item: PrescriptionHomeStateHolder) = onPageChanged(item.state.ordinal)

    /** The pager's page became [page]: the section of that index is the current one. */
    fun onPageChanged(page: Int) {
        // An index outside the tab entries leaves the section unchanged. onTabSelected passes the
        // tab's ordinal, so the pager's page order must follow the enum order.
        val section = PrescriptionHomeTab.entries.getOrNull(page) ?: return
        uiState.update { it.copy(currentSection = section) }
    }

    /** The next page of the visible tab's search (the home pages' list end). */
    fun loadNextPage() {
        // The when covers both tabs, so a page request always goes to exactly one store.
        when (uiState.value.currentSection) {
            PrescriptionHomeTab.DRAFT -> draftSearch.loadNextPage()
            PrescriptionHomeTab.HISTORY -> historySearch.loadNextPage()
        }
    }

    /** The add button: opens a new prescription of the team. */
    fun onAddClicked() {
        // Emitted from a coroutine, and lost if nothing is collecting navigationEvents at that
        // moment.
        viewModelScope.launch { _navigationEvents.emit(PrescriptionHomeNavigation.NavigateToNewPrescription(team)) }
    }
}
