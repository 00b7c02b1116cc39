/*
 * Drives a screen that shows the messages of a team's observation session, lets the user comment
 * on them and links them to a chosen patient. The stored session feeds the module and messages
 * into state and observations, and a null session pops the screen. For CHAN keys, the first
 * pending slug picks the initial patient once the module is known. Each change of selectedSlug
 * reloads the patient. Observations, comments, the team session and sender users are combined into
 * grouped display items. Clearing the session, through onClose, assignObservation or removing the
 * last message, is what closes the screen.
 */
package fr.syvator.app.ui.patient

import app.ui.patient.OnChanResultAction
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AppUiState
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.IPatient
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.domain.entities.patient.PatientLinkDocumentRequest
import app.repository.runInDispatcher
import fr.syvator.app.navigation.ChatType
import app.navigation2.Router
import app.ui.patient.PatientNewObservationFragmentArgs
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.PatientRepository
import app.repository.SessionRepository
import app.repository.UserRepository
import results.Outcome
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.Serializable

class PatientNewObservationViewModel(
    appUiState: AppUiState,
    router: Router,
    chanRepository: ChanRepository,
    messageRepository: MessageRepository,
    savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,

    private val patientRepository: PatientRepository,
    private val sessionRepository: SessionRepository,
) : BaseChatViewModel(
    router = router,
    appUiState = appUiState,
    chanRepository = chanRepository,
    messageRepository = messageRepository,
    userRepository = userRepository
) {

    /**
     * Reads the navigation argument "key" and throws if it is absent or null. It must stay
     * declared above state, because state's initializer reads args.key.type and Kotlin initializes
     * properties in declaration order.
     */
    private val args: PatientNewObservationFragmentArgs = run {
        if (!savedStateHandle.contains("key")) {
            throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java) &&
            !Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)
        ) {
            throw UnsupportedOperationException(
                MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val key = savedStateHandle.get<MessageStoreKey>("key")
            ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        PatientNewObservationFragmentArgs(key)
    }

    /**
     * For CHAN keys both flags start true: the pending-slug pipeline clears initLoading, and a
     * successful patient fetch clears patientLoading. For other keys both start false.
     */
    private val state = MutableStateFlow(
        State(
            initLoading = args.key.type == ChatType.CHAN,
            patientLoading = args.key.type == ChatType.CHAN
        )
    )

    /**
     * Exposes the same MutableStateFlow as state, so holders of stateAlias can both read and write
     * the screen state.
     */
    val stateAlias = state

    val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)
    /**
     * Subscribers first receive the current value, which starts as null.
     */
    val snackbarEvents = snackbarEvent.asSharedFlow()

    private val slugRequests = MutableSharedFlow<String?>()
    private val slugRequestFlow = slugRequests.asSharedFlow()

    /**
     * Has no replay and is collected only by the CHAN pipeline, so values emitted while nothing
     * collects it are dropped.
     */
    internal val pendingSlugs = MutableSharedFlow<String?>()

    /**
     * Holds the session's messages. Each session emission replaces it, and removeObservation
     * shrinks it.
     */
    private val observations = MutableStateFlow<ImmutableSet<ObservationMessage>>(persistentSetOf())
    /**
     * Comment text keyed by message id. Both the combined display pipeline and assignObservation
     * read it.
     */
    private val comments = MutableStateFlow<Map<String, String>>(emptyMap())

    /**
     * Slug of the chosen patient. Null means no patient is chosen, which keeps the search modal
     * open.
     */
    private val selectedSlug = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            launch {
                val teamSlug = args.key.team
                // collectLatest drops the handling of an older session when a newer one arrives. A
                // null session emits PopBackStack and leaves state untouched.
                patientRepository.dataSource.observations.observeSession(teamSlug).collectLatest { session ->
                    if (session == null) {
                        tryEmitEffect(ReactionHistoryEffect.PopBackStack)
                        return@collectLatest
                    }
                    state.update { it.copy(module = session.module) }
                    observations.update { session.messages.toImmutableSet() }
                }
            }

            if (args.key.type == ChatType.CHAN) {
                launch {
                    // zip pairs each state value that passes the filter with one pending slug.
                    // After the first pair sets initLoading to false, the filter passes nothing
                    // more. A slug is kept only for the Vauban module. For example, Vauban with
                    // slug "abc" selects "abc" and closes the modal, while any other module yields
                    // null and opens the search.
                    state.filter { it.initLoading && it.module != null }
                        .zip(pendingSlugs) { init, slug ->
                            slug.takeIf { init.module == PatientObsModule.Vauban }
                        }
                        .distinctUntilChanged()
                        .collectLatest { selectedChan ->
                            Timber.d("Should fire once: $selectedChan")
                            // Setting this triggers the patient loader below.
                            selectedSlug.value = selectedChan
                            state.update { it.copy(initLoading = false, searchListModal = selectedChan == null) }
                        }
                }
            }

            launch {
                // onEach clears the shown patient before every fetch, and collectLatest cancels a
                // fetch still running if the slug changes again. patientLoading is set false only
                // on success, so an error leaves it as it was.
                selectedSlug
                    .onEach { slug -> state.update { it.copy(patient = null, searchListModal = slug == null) } }
                    .collectLatest { slug ->
                        if (slug == null) return@collectLatest
                        when (val patientOutcome = patientRepository.getPatient(TeamStoreKey(args.key.team, slug))) {
                            is Outcome.OutcomeError -> {
                                snackbarEvent.update { createSnackbarEvent(message = patientOutcome.error.errorMessage()) }
                            }

                            is Outcome.OutcomeSuccess -> {
                                state.update { it.copy(patient = patientOutcome.data as IPatient, patientLoading = false) }
                            }
                        }
                    }
            }

            launch {
                // Re-subscribes to the user lookup whenever observations change, passing the
                // senders of the current set and skipping messages without a sender.
                val slugFlow = observations.flatMapLatest { observations ->
                    userRepository.getAggregatedLightUsersFlow(
                        teamSlug = args.key.team,
                        slugs = observations.mapNotNull { it.sender }
                    )
                }

                // combine emits only after all four flows have emitted once, so state.message
                // stays empty until the team session and the user list arrive. After that, any
                // single change rebuilds every item.
                combine(
                    flow = observations,
                    flow2 = comments,
                    flow3 = sessionRepository.observeTeamSession(args.key.team),
                    flow4 = slugFlow
                ) { observations, comments, session, users ->
                    Payload(
                        messages = observations,
                        comments = comments,
                        documentType = session?.patientDocumentTypes ?: emptyList(),
                        sender = users
                    )
                }.collectLatest { payload ->
                    val messageItems = payload.messages.map { message ->
                        val fetchedDocumentType = payload.documentType.firstOrNull { it.slug == message.documentType }
                        // A document type or user missing from the lookup leaves its label null
                        // instead of dropping the item.
                        val fetchedUser = payload.sender.firstOrNull { it.slug == message.sender }
                        val observationMessageItem = ObservationMessageItem(
                            id = message.id,
                            isAttachment = message.isAttachment,
                            documentType = message.documentType,
                            documentTypeLabel = fetchedDocumentType?.name,
                            senderLabel = fetchedUser?.label,
                            message = message.message,
                            documentName = message.documentName,
                            comment = payload.comments[message.id]
                        )
                        observationMessageItem
                    }
                    // Notes go under "observation" and attachments under "document", and a key
                    // exists only when a message of that kind exists. For example, two notes and
                    // one file give {"observation": 2 items, "document": 1 item}.
                    val map = messageItems.groupBy { message ->
                        if (message.isAttachment.not()) {
                            "observation"
                        } else {
                            "document"
                        }
                    }

                    state.update { it.copy(message = map) }
                }
            }
        }
    }

    fun onClose() {
        // Clearing the stored session makes the session observer emit PopBackStack.
        patientRepository.dataSource.setObservationSession(args.key.team, null)
    }

    /**
     * Always null, so no message lookup by id ever succeeds on this screen.
     */
    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null

    /**
     * The bottom bar's assign button: links the session's messages, each with its comment and
     * document type, to the selected patient under the session's module. Repeated taps while a
     * link runs are ignored; success ends the session (which closes the screen), a failure shows
     * its message.
     */
    fun assignObservation() {
        // Returns without any message when no patient or no module is set yet.
        if (state.value.assignLoading) return
        val patientSlug = selectedSlug.value ?: return
        val module = state.value.module ?: return
        // Builds the request from the messages and comments as they are at the moment of the tap.
        // Messages with no comment send null.
        val request = PatientLinkDocumentRequest(
            module.module,
            observations.value.map { message ->
                PatientLinkDocumentRequest.Message(message.id, comments.value[message.id], message.documentType)
            }
        )
        // The flag is set before launching, so a second tap arriving before the coroutine runs is
        // already rejected.
        state.update { it.copy(assignLoading = true) }
        viewModelScope.launch {
            val outcome = runInDispatcher(patientRepository) {
                patientRepository.requireTeam(args.key.team).linkPatientDocument(patientSlug, request)
            }
            // Cleared before the outcome is handled, so a failed link can be retried.
            state.update { it.copy(assignLoading = false) }
            when (outcome) {
                is Outcome.OutcomeError -> snackbarEvent.update { createSnackbarEvent(message = outcome.error.errorMessage()) }
                is Outcome.OutcomeSuccess -> onClose()
            }
        }
    }

    /** The documents' comments by message id, as the comment sheet writes them. */
    internal val observationTexts: MutableStateFlow<Map<String, String>> get() = comments

    fun removeObservation(id: String) {
        // An unknown id leaves the set unchanged. Only this local copy changes, and the next
        // session emission replaces it.
        val remaining = observations.updateAndGet { previousState ->
            val observation = previousState.firstOrNull { it.id == id }
            val result = observation?.let { previousState - it } ?: previousState
            result.toImmutableSet()
        }
        // Removing the last message clears the session, which closes the screen.
        if (remaining.isEmpty()) {
            patientRepository.dataSource.setObservationSession(args.key.team, null)
        }
    }

    /** Shows the patient search over the screen (a tap on the patient card). */
    fun openPatientSearch() {
        state.update { it.copy(searchListModal = true) }
    }

    fun selectSlug(slug: String) {
        // Choosing the current patient again only closes the modal and does not trigger a reload.
        // A different slug runs the loader, which clears the patient and fetches the new one.
        if (selectedSlug.value == slug) {
            state.update { it.copy(searchListModal = false) }
        } else {
            selectedSlug.update { slug }
        }
    }

    /** Selects the observation item [id] (an item's own callback, ObservationItemSelectAction). */
    fun select(id: String) {
        state.update { it.copy(selectedId = id) }
    }

    override fun resolveChatDestination(
        key: TeamStoreKey,
        currentUser: FullUser,
        chan: FullChan,
        result: BaseChatViewModel.ExchangeChatResult?
    ) {
        // The action is launched without waiting for it to finish, so super is called whether or
        // not it has completed.
        viewModelScope.launch {
            OnChanResultAction(this@PatientNewObservationViewModel, chan).onChanResult()
        }
        super.resolveChatDestination(key, currentUser, chan, result)
    }

    /**
     * Switching to a user chat does nothing on this screen.
     */
    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) = Unit

    /**
     * module stays null until a session arrives. searchListModal shows the patient search overlay,
     * and message holds the "observation" and "document" groups.
     */
    data class State(
        val module: PatientObsModule? = null,
        val patient: IPatient? = null,
        val initLoading: Boolean = true,
        val patientLoading: Boolean = false,
        val assignLoading: Boolean = false,
        val searchListModal: Boolean = false,
        /** The observation item selected on the screen (by [select]), the one its comment sheet is on; null: none. */
        val selectedId: String? = null,
        val message: Map<String, List<ObservationMessageItem>> = emptyMap()
    )

    /**
     * One snapshot of the four combined flows, used to build the display items.
     */
    private data class Payload(
        val messages: Set<ObservationMessage>,
        val comments: Map<String, String>,
        val documentType: List<Config.Document>,
        val sender: List<IAggregatedLightUser>
    )

    /**
     * A display row for one message. documentTypeLabel and senderLabel are null when their lookup
     * found nothing.
     */
    data class ObservationMessageItem(
        val id: String,
        val isAttachment: Boolean,
        val documentType: String,
        val documentTypeLabel: String?,
        val senderLabel: String?,
        val message: String?,
        val documentName: String?,
        val comment: String?
    )
}
