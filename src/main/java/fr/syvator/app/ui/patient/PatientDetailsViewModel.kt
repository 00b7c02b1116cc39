/*
 * Drives the patient details screen by folding team tags, patient load status, the patient, its
 * doctors and its entities into one PatientDetailsState flow. The init block resolves the team,
 * patient slug and patient type, then starts concurrent collectors. Each patient emission feeds
 * doctorsState and entitiesState, and flatMapLatest collectors on those sets reload users and
 * directory entities. Commands reach dispatch, mostly through process, and launch repository calls
 * for archiving, reloading, conversation search and document upload. Back navigation goes out once
 * on effectFlow, and snackbar events go out on searchFlow.
 */
package fr.syvator.app.ui.patient

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.IPatient
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.domain.entities.search.request.ChanHomeFilter
import fr.syvator.app.domain.entities.search.request.ChanHomeSearchRequest
import fr.syvator.app.braterel.patientFullName
import app.repository.ChanRepository
import app.repository.DirectoryEntityRepository
import app.repository.PatientRepository
import app.repository.PositionedFileNotFoundException
import app.repository.UploadFileUseCase
import app.repository.UserRepository
import results.AppError
import results.Outcome
import results.toResource
import app.storage.AppResources
import fr.syvator.app.store.TeamStoreKey
import app.ui.patient.PatientDetailsArgs
import app.ui.patient.PatientDetailsFragmentArgs
import app.ui.patient.PatientDetailsState
import app.ui.patient.PatientDetailsTab
import app.ui.patient.UploadAttachmentJob
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import fr.syvator.app.ui.search.SearchLogTag
import app.ui2.EventDispatcher
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import java.util.EnumSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import app.repository.PatientLoadingState
import app.flow.withPrevious
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PatientDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourceHelper: AppResources,
    internal val cdnRepository: UploadFileUseCase,
    private val chanRepository: ChanRepository,
    private val directoryRepository: DirectoryEntityRepository,
    internal val patientRepository: PatientRepository,
    private val userRepository: UserRepository,
) : ViewModel(), EventDispatcher<PatientCommand> {
    /**
     * Assigned once in init; construction fails with IllegalStateException when team, slug or type
     * cannot be found in either source.
     */
    internal val args: PatientDetailsArgs
    private val teamKey: TeamStoreKey

    /**
     * These slug sets only grow: each patient emission unions new slugs in and nothing removes
     * them, so doctors {a} then {b} leave {a, b}.
     */
    private val doctorsState = MutableStateFlow<Set<String>>(emptySet())
    private val entitiesState = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Every collector and command writes through update on this one flow, so concurrent writers
     * each change only their own fields without losing the others'.
     */
    internal val uiState = MutableStateFlow(PatientDetailsState())

    val stateFlow = uiState.asStateFlow()

    // Kept until a collector subscribes to the effect flow
    private var pendingEvent: PatientBackEvent.PopBackStack? = null
    /**
     * With no replay and no buffer, an emit while nobody collects is dropped, which is why the
     * archived case below checks subscriptionCount and parks the event in pendingEvent.
     */
    private val eventChannel = MutableSharedFlow<PatientBackEvent>()
    /**
     * Runs for each new collector; the first one takes the parked PopBackStack and clears it, so
     * the event is delivered only once.
     */
    val effectFlow = eventChannel.onSubscription {
        pendingEvent?.let {
            pendingEvent = null
            emit(it)
        }
    }

    /**
     * Holds the latest snackbar event, or null until the first one; new collectors of searchFlow
     * get the current value right away.
     */
    internal val searchState = MutableStateFlow<PlSnackbarEvent?>(null)
    val searchFlow = searchState.asSharedFlow()

    init {
        // A parse failure is logged and treated as absent arguments, so the saved state fallback
        // below can still succeed.
        val navArgs = try {
            PatientDetailsFragmentArgs.SavedStateArgsFactory.fromSavedStateHandle(savedStateHandle)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

        // Falls back to the raw saved state entries when the navigation arguments are missing
        val safeArgs = run {
            // Each field falls back on its own, so a null navArgs still works when the handle
            // holds the "team", "patientSlug" and "patientType" keys.
            val team = navArgs?.team ?: savedStateHandle.get<String>("team") ?: return@run null
            val patientSlug = navArgs?.patientSlug ?: savedStateHandle.get<String>("patientSlug") ?: return@run null
            val patientType = navArgs?.patientType ?: savedStateHandle.get<PatientType>("patientType") ?: return@run null
            PatientDetailsArgs(team, patientSlug, patientType)
        }

        args = if (safeArgs == null) {
            throw IllegalStateException("Unable to parse arguments")
        } else safeArgs

        // This team and slug pair is the key for load status, the patient cache, loadPatient and
        // archivePatient.
        teamKey = TeamStoreKey(args.team, args.patientSlug)

        // The child coroutines run side by side in viewModelScope and are cancelled together when
        // the view model is cleared.
        viewModelScope.launch {
            launch {
                // Each tag set recomputes tabs and permissions; only Generic patients get tabs,
                // and other types log an error and keep the state's default tabs.
                userRepository.observeTeam(args.team).collectLatest { tags ->
                    when (args.patientType) {
                        PatientType.Generic -> {
                            // The EnumSet keeps tabs in declaration order of PatientDetailsTab, not in
                            // insertion order.
                            val tabs = buildSet {
                                add(PatientDetailsTab.Details)
                                // For example, tags {"patient-document"} give Details and
                                // Document, while an empty set gives Details alone.
                                if (tags.contains("patient-document")) {
                                    add(PatientDetailsTab.Document)
                                }
                            }
                            uiState.update {
                                it.copy(tabs = EnumSet.noneOf(PatientDetailsTab::class.java).apply { addAll(tabs) })
                            }
                        }

                        else -> Timber.tag(SearchLogTag.PATIENT)
                            .e("Patient type not implemented: ${args.patientType}")
                    }

                    uiState.update {
                        it.copy(
                            canAddDocument = tags.contains("patient-document-creation"),
                            canEditPatient = tags.contains("patient-edition"),
                            canCreateChan = tags.run { contains("member") && contains("chan-creation") },
                        )
                    }
                }
            }
            // Survey patients also fetch session data, alongside the patient load below.
            if (args.patientType == PatientType.Survey) {
                launch {
                    patientRepository.fetchSessionData(args.team)
                }
            }
            launch {
                patientRepository.loadPatient(teamKey, args.patientType)
            }
            launch {
                // A null load entry means loading; otherwise its errorOrNull becomes the error.
                // Every error raises a retry snackbar tagged "retry-load-patient", and the status
                // is stored either way.
                patientRepository.dataSource.patientLoads.observe(teamKey).map { PatientLoadingState(loading = it == null, error = it?.errorOrNull) }.collectLatest { status ->
                    status.error?.let { error ->
                        searchState.update {
                            createSnackbarEvent(
                                message = error.errorMessage(),
                                actionLabel = resourceHelper.getStringResource(R.string.retry),
                                tag = "retry-load-patient",
                            )
                        }
                    }
                    uiState.update { it.copy(patientLoadingState = status) }
                }
            }
            launch {
                // withPrevious pairs each patient with the one before it; the first pair has a
                // null previous.
                patientRepository.dataSource.patients.observe(teamKey).withPrevious().collectLatest { pair ->
                    val previous = pair.first
                    val current = pair.second
                    // Proceeds on the first emission or while the patient exists and is not
                    // archived (a null isArchived counts as not archived); a patient that turns
                    // null or archived after an earlier value pops back instead.
                    if (previous == null || current != null && current.isArchived != true) {
                        if (current != null) {
                            // Base and Generic collect entities, doctors and conversations; Horus
                            // only entities; other types only set the patient.
                            when (args.patientType) {
                                PatientType.Base, PatientType.Generic -> {
                                    entitiesState.update {
                                        it + current.entitiesSlugList.orEmpty()
                                    }
                                    doctorsState.update {
                                        it + current.doctors
                                    }
                                    searchChan(current)
                                }

                                PatientType.Horus -> {
                                    entitiesState.update {
                                        it + current.entitiesSlugList.orEmpty()
                                    }
                                }

                                else -> {}
                            }
                            uiState.update {
                                it.copy(
                                    patient = current
                                )
                            }
                        }
                    } else {
                        val event = PatientBackEvent.PopBackStack
                        // With no collector, the event waits in pendingEvent for the next
                        // effectFlow subscriber instead of being lost.
                        if (eventChannel.subscriptionCount.value > 0) {
                            eventChannel.emit(event)
                        } else {
                            pendingEvent = event
                        }
                    }
                }
            }
            launch {
                // flatMapLatest drops the flow for the previous slug set, so only the newest set's
                // users reach the state, keyed by slug.
                doctorsState.flatMapLatest {
                    userRepository.getAggregatedLightUsersFlow(args.team, it.toList())
                }.collectLatest { usr ->
                    uiState.update {
                        it.copy(users = usr.associateBy { lightUser -> lightUser.slug })
                    }
                }
            }
            launch {
                // Same pattern as users: a grown slug set replaces the entity flow and the map
                // keyed by entity slug.
                entitiesState.flatMapLatest {
                    directoryRepository.getEntities(args.team, it.toList())
                }.collectLatest { entities ->
                    uiState.update {
                        it.copy(entities = entities.associateBy { entity -> entity.slug })
                    }
                }
            }
        }
    }

    /**
     * Archive and load commands are launched and their results are not read here; the screen
     * changes only through the flows observed in init.
     */
    override fun dispatch(event: PatientCommand) {
        when (event) {
            is PatientCommand.ArchiveDocument -> viewModelScope.launch {
                patientRepository.archiveDocument(args.team, event.slug)
            }
            PatientCommand.ArchivePatient -> viewModelScope.launch {
                patientRepository.archivePatient(teamKey)
            }

            PatientCommand.LoadPatient -> viewModelScope.launch {
                patientRepository.loadPatient(teamKey, args.patientType)
            }
            // A null patient or a search already running makes this a no-op.
            PatientCommand.ReloadConversationList -> searchChan(uiState.value.patient)
            is PatientCommand.UploadDocument -> {
                // An upload starts only with the permission, no active attachment job and no
                // upload flagged as in progress.
                if (!uiState.value.canAddDocument) return
                if (uploadJob?.isActive == true) return
                if (uiState.value.uploadInProgress) return

                uiState.update { it.copy(uploadInProgress = true) }

                // The upload call runs directly in dispatch; only PositionedFileNotFoundException
                // becomes an error outcome, and any other exception propagates to the caller.
                val result = try {
                    Outcome.OutcomeSuccess(cdnRepository.upload(event.uri))
                } catch (e: PositionedFileNotFoundException) {
                    Outcome.OutcomeError(
                        error = AppError.Technical(e),
                    )
                }

                when (result) {
                    is Outcome.OutcomeError -> {
                        // On error the flag is cleared, the result is stored as a resource and a
                        // snackbar tagged "upload-pdf-error" shows the message, or empty text when
                        // there is none.
                        uiState.update {
                            it.copy(
                                uploadInProgress = false,
                                uploadResult = result.toResource(),
                            )
                        }
                        searchState.update {
                            PlSnackbarEvent(result.error.errorMessage() ?: "", tag = "upload-pdf-error")
                        }
                    }

                    is Outcome.OutcomeSuccess -> {
                        uiState.update { it.copy(uploadInProgress = true) }
                        // The flag stays true and the job is kept, so the guards above reject new
                        // uploads while the attachments are sent.
                        uploadJob = viewModelScope.launch { result.uploadAttachments() }
                    }
                }
            }
        }
    }

    /** The screen's actions, as the commands this view model handles. */
    fun process(action: PatientDetailsAction) {
        when (action) {
            // Emits straight to effectFlow, without the pendingEvent fallback used for archived
            // patients.
            PatientDetailsAction.Navigation.Back -> viewModelScope.launch { eventChannel.emit(PatientBackEvent.PopBackStack) }
            PatientDetailsAction.LoadPatient -> dispatch(PatientCommand.LoadPatient)
            is PatientDetailsAction.AttachmentSelected -> action.result?.let { dispatch(PatientCommand.UploadDocument(it)) }
            // The title is part of the state already; nothing else follows from it.
            is PatientDetailsAction.UI.TitleSet -> Unit
        }
    }

    /**
     * Set only when an upload succeeds; dispatch reads isActive to refuse overlapping uploads.
     */
    private var uploadJob: Job? = null

    /** Sends the picked file to the team's CDN, then attaches it to the patient ([UploadAttachmentJob]). */
    private suspend fun Outcome<UploadFileRequest>.uploadAttachments() = UploadAttachmentJob(this@PatientDetailsViewModel, this)()

    /**
     * Searches conversations by the patient's full name. The loading flag is raised and the list
     * cleared before launching, so a second call during a search is dropped, not queued. An error
     * is logged and yields an empty list, and both outcomes clear the flag.
     */
    private fun searchChan(patient: IPatient?) {
        if (patient == null) return
        if (uiState.value.searchConversationLoading) return
        uiState.update { it.copy(searchConversationLoading = true, searchConversationDatasource = emptyList()) }
        val fullName = patient.patientFullName()
        viewModelScope.launch {
            val request = ChanHomeSearchRequest(
                filters = ChanHomeFilter(fullName),
            )
            val result = chanRepository.searchChans(args.team, request)
            val conversations = when (result) {
                is Outcome.OutcomeError -> {
                    Timber.e(result.error.exception)
                    emptyList()
                }

                is Outcome.OutcomeSuccess -> result.data.results
            }
            uiState.update {
                it.copy(searchConversationLoading = false, searchConversationDatasource = conversations)
            }
        }
    }

    /**
     * Reloads the patient's entities ([entitiesState]) as the entity loader in `init` loads them: the
     * directory's current list into the screen's state (ClickActionLambda's last
     * kind launches it). [completion] is unused.
     */
    internal class RefreshSelectedEntitiesCoroutine(
        private val viewModel: PatientDetailsViewModel,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Takes one snapshot of entitiesState; an empty set clears the entities map without
         * calling the repository.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            val slugs = viewModel.entitiesState.value.toList()
            // getEntities starts with an empty list; with slugs the loaded list is the next one.
            val entities = if (slugs.isEmpty()) emptyList() else
                viewModel.directoryRepository.getEntities(viewModel.args.team, slugs).drop(1).first()
            // Replaces the whole map: slugs [x, y] loading two entities give a map keyed x and y.
            viewModel.uiState.update { it.copy(entities = entities.associateBy { entity -> entity.slug }) }
        }
    }
}
