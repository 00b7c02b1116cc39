package fr.syvator.app.ui.prescription.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.PrescriptionCacheManager
import app.repository.AssignPrescriptionContinuation
import app.repository.GeneratePrescriptionCoroutine
import app.repository.PrescriptionSignCall
import app.repository.TeamStoreProvider
import app.repository.UserRepository
import app.storage.SharedPreferencesHelper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import app.conference.collectStateOnce
import app.ui.callbacks.AggregatedDocument
import app.ui.callbacks.CurrentUserLoader
import app.ui.callbacks.DocumentLoader
import app.ui.callbacks.DoctorNameCoroutine
import app.ui.callbacks.RenewPrescriptionJob
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.Organization
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import fr.syvator.app.domain.entities.rx.PrescriptionAssignRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome

/**
 * View model of one prescription document ("team" and "slug" arguments): loads the document into the
 * cache, shows it with the current user, and handles the screen's intents.
 */
class PrescriptionViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: TeamStoreProvider,
    val cacheManager: PrescriptionCacheManager,
    val userRepository: UserRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
) : ViewModel() {

    /** What the screen shows: the document with its current user, once both are known. */
    data class State(
        val aggregated: AggregatedDocument? = null,
        val isLoading: Boolean = true,
        /** The web form has loaded, and whether what it holds is valid (its messages). */
        val formLoaded: Boolean = false,
        val isFormValid: Boolean = false,
        /** The document's doctor asked for (NavigateToDoctor, the summary's doctor): shown until one is assigned. */
        val doctorAsked: Boolean = false,
    )

    /** Team changes found on the watched document. */
    data class Changes(
        val canceled: Boolean,
        val moved: Boolean,
        val newTeam: String?,
    )

    /** The shown document; a new prescription has none until its web form names the one it wrote. */
    var prescriptionSlug: String? = savedStateHandle["slug"]
        private set

    private val initialTeam: String = checkNotNull(savedStateHandle["team"]) { "team arg not found" }

    /** A team the document moved to; null keeps the team of the arguments. */
    val teamState = MutableStateFlow<String?>(null)

    /** The error state of a failed self-assignment (AssignPrescriptionToSelfCoroutine). */
    val uiState = MutableStateFlow(uistate.PrescriptionUiState())

    val team: String get() = teamState.value ?: initialTeam

    /** [team], as the screen's loaders name it. */
    val id: String get() = team

    /** The team, as the user store's keys name it (DoctorNameCoroutine). */
    val accountKey: String get() = team

    /** The team's users (TeamStoreKey(team, user slug)), named in the signed-in user's name order. */
    val teamStore get() = userRepository.userDataSource

    /** The public teams: the chosen environment's public team. */
    val publicTeamSlugs: Set<String> get() = setOf(sharedPreferencesHelper.backendEnvFlow.value.publicTeamSlug)

    /** The shown document's doctor, and that doctor's name as DoctorNameCoroutine reads it. */
    private val doctorSlug = MutableStateFlow<String?>(null)
    private val doctorName: StateFlow<String?> = collectStateOnce {
        val slug = doctorSlug.collectAsState().value
        produceState<String?>(null, slug) { DoctorNameCoroutine.doctorNameCoroutine(this, slug, this@PrescriptionViewModel) }.value
    }

    /**
     * The shown document (DocumentLoader, the slug that loadTeam watches) and the signed-in user in
     * the team (CurrentUserLoader); both loaders read the current team and start again when it changes.
     */
    private val watchedSlug = MutableStateFlow<String?>(null)
    private val document: StateFlow<PrescriptionDocument?> = collectStateOnce {
        val team = teamState.collectAsState().value
        val slug = watchedSlug.collectAsState().value
        produceState<PrescriptionDocument?>(null, team, slug) { slug?.let { DocumentLoader(this@PrescriptionViewModel, it).invoke(this) } }.value
    }
    private val currentUser: StateFlow<FullUser?> = collectStateOnce {
        produceState<FullUser?>(null, teamState.collectAsState().value, CurrentUserLoader(this)).value
    }

    val navigationEvents = Channel<PrescriptionNavigation>(Channel.BUFFERED)

    /** Checks asked of the web form before signing or generating. */
    val checkFlow = MutableSharedFlow<PrescriptionEvent>(extraBufferCapacity = 1)

    val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)

    /** Index of the document in its series; -1 until set. */
    val selectedSeries = MutableStateFlow(-1)

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState

    private var observeJob: Job? = null

    init {
        loadTeam(team)
    }

    /**
     * Watches the document in [newTeam] (the current team when null) and fetches it again; the
     * loaders read the view model's team, so a team given becomes it.
     */
    fun loadTeam(newTeam: String?) {
        if (newTeam != null) teamState.value = newTeam
        val slug = prescriptionSlug ?: return
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            watchedSlug.value = slug
            val document = document.onEach { doctorSlug.value = it?.doctor }
            combine(document, currentUser, doctorName) { document, user, name ->
                if (document != null && user != null) {
                    AggregatedDocument(
                        document = document,
                        currentUser = user,
                        doctorName = name.takeIf { document.doctor != null },
                        canBeDoctor = document.doctor == null || document.doctor == user.slug,
                    )
                } else null
            }.collect { aggregated ->
                mutableState.update { it.copy(aggregated = aggregated, isLoading = aggregated == null && it.isLoading) }
            }
        }
        retry(slug)
    }

    /** Fetches [slug] again; a failure shows a snackbar whose action retries. */
    fun retry(slug: String?) {
        if (slug == null) return
        val teamSlug = team
        viewModelScope.launch {
            when (val outcome = repository.apiCall { repository.getTeamStore(teamSlug).getPrescriptionDocument(slug) }) {
                is Outcome.OutcomeSuccess -> cacheManager.updateDocument(teamSlug, outcome.data, null)
                is Outcome.OutcomeError -> {
                    mutableState.update { it.copy(isLoading = false) }
                    snackbarEvent.value = createSnackbarEvent(
                        message = outcome.error.errorMessage(),
                        actionLabel = "OK",
                        tag = "load_prescription_error",
                    )
                }
            }
        }
    }

    /** Whether the shown document may be renewed. */
    fun canRenew(): Boolean = state.value.aggregated?.document?.canRenew == true

    fun process(intent: PrescriptionIntent) {
        when (intent) {
            is PrescriptionIntent.OnDocumentChange -> viewModelScope.launch {
                navigationEvents.send(PrescriptionNavigation.OpenDocument(team, intent.slug))
            }
            is PrescriptionIntent.OnRenew -> renew(intent.renewSeries)
            is PrescriptionIntent.SignOrGeneratePrescription -> viewModelScope.launch {
                if (intent.skipDialog) {
                    checkFlow.emit(
                        PrescriptionEvent.Check(canSignOrGenerate = true, checkSign = !intent.generate, checkGenerate = intent.generate)
                    )
                } else {
                    navigationEvents.send(PrescriptionNavigation.SignAndGenerate(canGenerate = intent.generate, isPublicTeam = team in publicTeamSlugs))
                }
            }
            PrescriptionIntent.GoToNext -> moveInSeries(1)
            PrescriptionIntent.GoToPrevious -> moveInSeries(-1)
            is PrescriptionIntent.OnWebViewMessage -> onWebViewMessage(intent.msg)
            is PrescriptionIntent.AssignPrescriptionToSelf -> assignToSelf(intent.organization)
            PrescriptionIntent.NavigateToDoctor -> mutableState.update { it.copy(doctorAsked = true) }
        }
    }

    /**
     * The web form's messages: its answer to a [PrescriptionEvent.Check] signs or generates the
     * document when the form allows it; the slug it names is the document shown from then on.
     */
    private fun onWebViewMessage(event: PrescriptionEvent) {
        when (event) {
            is PrescriptionEvent.Check -> if (event.canSignOrGenerate) signOrGenerate(event.checkSign, event.checkGenerate)
            is PrescriptionEvent.OnPrescriptionValidationChanged -> mutableState.update { it.copy(isFormValid = event.isValid) }
            is PrescriptionEvent.SetPrescriptionSlug -> {
                prescriptionSlug = event.slug
                loadTeam(team)
            }
            PrescriptionEvent.OnFormLoaded -> mutableState.update { it.copy(formLoaded = true) }
        }
    }

    /** Signs the document ([sign]: its doctor's signature) or generates its series' documents, then fetches it again. */
    private fun signOrGenerate(sign: Boolean, generate: Boolean) {
        val slug = prescriptionSlug ?: return
        val teamSlug = team
        val series = state.value.aggregated?.document?.series?.takeIf { it.isNotEmpty() } ?: listOf(slug)
        setLoading(true)
        viewModelScope.launch {
            val outcome = repository.apiCall {
                if (sign) PrescriptionSignCall(repository, teamSlug, slug)()
                if (generate) GeneratePrescriptionCoroutine(repository, teamSlug, series)()
            }
            when (outcome) {
                is Outcome.OutcomeSuccess -> retry(slug)
                is Outcome.OutcomeError -> {
                    setLoading(false)
                    snackbarEvent.value = createSnackbarEvent(message = outcome.error.errorMessage())
                }
            }
        }
    }

    /** Makes the current user the document's doctor, for [organization] when one is picked. */
    private fun assignToSelf(organization: Organization?) {
        val slug = prescriptionSlug ?: return
        val teamSlug = team
        viewModelScope.launch {
            val request = PrescriptionAssignRequest(organization?.identifier?.value)
            when (val outcome = repository.apiCall { AssignPrescriptionContinuation(repository, teamSlug, slug, request).invoke() }) {
                is Outcome.OutcomeSuccess -> {
                    mutableState.update { it.copy(doctorAsked = false) }
                    cacheManager.updateDocument(teamSlug, outcome.data, null)
                }
                is Outcome.OutcomeError -> snackbarEvent.value = createSnackbarEvent(message = outcome.error.errorMessage())
            }
        }
    }

    fun setLoading(loading: Boolean) = mutableState.update { it.copy(isLoading = loading) }

    /** Opens the next (or previous) document of the series, when there is one. */
    private fun moveInSeries(step: Int) {
        val document = state.value.aggregated?.document ?: return
        val index = document.series.indexOf(document.slug)
        val next = document.series.getOrNull(index + step) ?: return
        if (index < 0) return
        selectedSeries.value = index + step
        viewModelScope.launch { navigationEvents.send(PrescriptionNavigation.OpenDocument(team, next)) }
    }

    /** Renews the document (or its whole series) and opens the renewed document (RenewPrescriptionJob). */
    private fun renew(renewSeries: Boolean) {
        val slug = prescriptionSlug ?: return
        setLoading(true)
        viewModelScope.launch(block = RenewPrescriptionJob(renewSeries, this, slug))
    }
}
