package fr.syvator.app.ui.videoconferencing.creation

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.repository.UploadFileUseCase
import app.repository.VideoConferenceRepository
import app.storage.AppResources
import app.store.Store
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import results.Resource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.compose.material3.SnackbarResult
import app.text.StringResource
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import io.github.brarotro.kotoseform.fields.DropdownOption
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import fr.syvator.app.ui.videoconferencing.share.ShareTarget
import app.datasource2.UserStore
import app.hilt.onResume
import app.ui.form2.LightUserFieldData
import app.users.toLightUserFieldData
import app.videoconference.VcInvitationItem
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Form
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * The conference creation screen's view model: whether a teleconsultation or a conference is
 * created (the "teleconsultation" navigation argument, false when absent) and the one-shot
 * effects the screen acts on.
 */
class VideoConferencingCreationViewModel(
    savedStateHandle: SavedStateHandle,
    /** The team's conferences, where the send creates or schedules the conference. */
    val repository: VideoConferenceRepository,
    /** The strings of the recurrence summary the send writes. */
    val appResources: AppResources,
    private val uploadFileUseCase: UploadFileUseCase,
    private val userSlugStore: Store<String, String>,
    /** The teams' configs, by team slug: a team whose conferences have the "lobby" feature offers the waiting room. */
    val configRepository: Store<String, Config>,
    /** The team's users, for the assigned user's card. */
    private val userStore: UserStore,
) : ViewModel() {
    val isTeleconsultation: Boolean = savedStateHandle.get<Boolean>("teleconsultation") ?: false

    /** The team the conference is created in (the "team" navigation argument). */
    val teamSlug: String = savedStateHandle.get<String>("team")!!

    /** The key of this team's config in [configRepository]. */
    val configKey: String get() = teamSlug

    /** The conference renewed ("vcSlug" navigation argument); null for a new one. */
    private val renewedSlug: String? = savedStateHandle.get<String>("vcSlug")

    /** The creation form ([form]), as the resumed screen's collectors (app.hilt.onResume) fill it. */
    fun form(): Form = form

    /** The current user's slug in the team: the conference's creator. */
    val userSlug: String
        get() = userSlugStore[teamSlug]!!

    /** Buffered so that an emitter never waits for the screen to collect. */
    val screenEffects = MutableSharedFlow<ScreenEffect>(extraBufferCapacity = 16)

    /** [screenEffects] as the screen collects them. */
    val effect: SharedFlow<ScreenEffect> = screenEffects

    /** The message the screen shows; null when there is none. */
    val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)

    /** The choices of the "end-recurrence" group, Never first. */
    val recurrenceEndOptions: List<RecurrenceEndType> = RecurrenceEndType.entries

    /** The units of the "recurrence-daily" drop-down. */
    val recurrencePeriodUnits: List<RecurrenceRepeatUnit> = RecurrenceRepeatUnit.entries

    /** A teleconsultation happens once: its form has no "recurrence-group". */
    val isRecurrenceHidden: Boolean get() = isTeleconsultation

    /** The "recurrence-type" drop-down: every type the form offers (not Unknown), None first. */
    val recurrenceOptions: List<DropdownOption<RecurrenceType>> =
        RecurrenceType.entries.filter { it != RecurrenceType.Unknown }.map { DropdownOption(it, StringResource(it.labelRes)) }

    /** The "repeat-day" choices, in the server's order (Sunday first). */
    val dayRecurrenceOptions: List<RecurrenceDay> = RecurrenceDay.entries

    /**
     * What the screen holds beside its form: the attachments picked (uploaded when the form is
     * sent), the assigned users' slugs and the shares chosen.
     */
    data class UiState(
        val attachments: List<Uri> = emptyList(),
        val assignedUsers: List<String> = emptyList(),
        val shares: List<ShareTarget> = emptyList(),
    )

    /** The screen's state; the screen recomposes on each change. */
    val uiState = MutableStateFlow(UiState())

    /** The picked attachments as the send uploads them. */
    val uploadFiles: StateFlow<List<UploadFileRequest>> = uiState
        .map { state -> state.attachments.map { uploadFileUseCase.upload(it) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The address each attachment got from the CDN, by its URI; a send uploads only the others. */
    val uploadedUrls = mutableMapOf<Uri, String>()

    /** The assigned users as the conference's invitations. */
    val assignedUsers: StateFlow<List<VideoConference.Invitation>> = uiState
        .map { state -> state.assignedUsers.map { VideoConference.Invitation.User(null, it) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The "assigned-user" field's user: the one picked last, else the creator, as the team's user
     * store knows them (nothing until it does).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val userFlow: Flow<LightUserFieldData> = uiState
        .map { it.assignedUsers.lastOrNull() ?: userSlug }
        .distinctUntilChanged()
        .flatMapLatest { slug -> userStore.observeUser(TeamStoreKey(teamSlug, slug)) }
        .filterNotNull()
        .map { it.toLightUserFieldData() }

    /** The "title" field's text: the renewed conference's title; nothing for a new conference. */
    val titleFlow: Flow<String> = renewedSlug?.let { slug ->
        repository.dataSource.conferences.observe(TeamStoreKey(teamSlug, slug)).filterNotNull().map { it.title }
    } ?: emptyFlow()

    /** The resumed screen's collectors (app.hilt.onResume); cancelled when the screen pauses. */
    private var resumeJob: Job? = null

    /** Uploads [file] to the team's CDN: its address, or null when the upload fails. */
    suspend fun upload(file: UploadFileRequest): String? =
        when (val result = uploadFileUseCase.uploadFile(teamSlug, file).first { it !is Resource.ResourceProgress }) {
            is Resource.ResourceSuccess -> result.data?.url
            else -> null
        }

    /**
     * Uploads [file], or with null every picked attachment that has no address yet (as the send
     * does first), keeping each address got in [uploadedUrls]; a failed upload leaves its file out.
     */
    suspend fun uploadFile(file: UploadFileRequest?) {
        (file?.let(::listOf) ?: uploadFiles.value)
            .filter { it.uri !in uploadedUrls }
            .forEach { request -> upload(request)?.let { uploadedUrls[request.uri] = it } }
    }

    /** Uploads [file] again (its attachment field's button) in the screen's scope. */
    fun delegateRefresh(file: UploadFileRequest) {
        viewModelScope.launch { uploadFile(file) }
    }

    /** The screen's intents. */
    fun process(intent: CreationIntent) {
        when (intent) {
            // While the screen is resumed, the form follows the assigned user, the renewed title
            // and the team's config (app.hilt.onResume).
            CreationIntent.OnLifecycleResume -> {
                resumeJob?.cancel()
                resumeJob = viewModelScope.launch { onResume(this@VideoConferencingCreationViewModel) }
            }
            CreationIntent.OnLifecyclePause -> resumeJob?.cancel()
            is CreationIntent.UploadExternalAttachment ->
                uiState.update { it.copy(attachments = it.attachments + intent.mediaUri) }
            // A user assigned twice is kept once.
            is CreationIntent.SetAssignedUser -> uiState.update {
                if (intent.user in it.assignedUsers) it else it.copy(assignedUsers = it.assignedUsers + intent.user)
            }
            // Sharing with the same user, chan or patient again replaces the earlier share.
            is CreationIntent.HandleShareResult -> uiState.update {
                it.copy(shares = it.shares.filterNot { share -> share.sameTarget(intent.result) } + intent.result)
            }
        }
    }

    /**
     * An invitation row's button: a user's invitation is taken off the assigned users, or put back
     * when it is not among them.
     */
    fun toggleSection(invitation: VcInvitationItem) {
        val user = (invitation.source as? VideoConference.Invitation.User)?.user ?: return
        uiState.update {
            it.copy(assignedUsers = if (user in it.assignedUsers) it.assignedUsers - user else it.assignedUsers + user)
        }
    }

    private fun ShareTarget.sameTarget(other: ShareTarget): Boolean = when (this) {
        is ShareTarget.UserShare -> other is ShareTarget.UserShare && other.user == user
        is ShareTarget.ChanShare -> other is ShareTarget.ChanShare && other.chan == chan
        else -> this == other
    }

    /**
     * Whether the count typed in a recurrence field ([value]) takes the plural label: more than
     * one; blank or not a number reads as one.
     */
    fun isMultipleRecurrence(value: String): Boolean = (value.trim().toIntOrNull() ?: 1) > 1

    /** Clears the shown message, unless a newer one has replaced it meanwhile. */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        snackbarEvent.compareAndSet(event, null)
    }

    enum class RecurrenceType { None, Daily, Weekly, Monthly, Yearly, Custom, Unknown;

        /** The type as the request names it ("daily", "custom"...). */
        val label: String
            get() = name.lowercase()

        /** The type's label in the form; Unknown (never offered) reads as None. */
        val labelRes: Int
            get() = when (this) {
                None, Unknown -> R.string.video_conferencing_recurrence_type_none
                Daily -> R.string.video_conferencing_recurrence_type_daily
                Weekly -> R.string.video_conferencing_recurrence_type_weekly
                Monthly -> R.string.video_conferencing_recurrence_type_monthly
                Yearly -> R.string.video_conferencing_recurrence_type_yearly
                Custom -> R.string.video_conferencing_recurrence_type_custom
            }
    }

    enum class RecurrenceEndType { Never, Date, Occurrences;

        /** The end as the request names it ("never", "date", "occurrences"). */
        val label: String
            get() = name.lowercase()
    }

    enum class RecurrenceRepeatUnit { Day, Week, Month, Year }

    /** Days as the server numbers them: Sunday is 0, then Monday 1 to Saturday 6. */
    enum class RecurrenceDay(val index: Int) {
        Sunday(0), Monday(1), Tuesday(2), Wednesday(3), Thursday(4), Friday(5), Saturday(6);

        /** The day's name in the device's language (java.time's DayOfWeek counts Monday as 1, Sunday as 7). */
        fun label(): StringResource =
            StringResource(DayOfWeek.of(if (index == 0) 7 else index).getDisplayName(TextStyle.FULL, Locale.getDefault()))
    }

    /** Hands [intent] to [process] (ChatFragmentActions sends the assigned user this way). */
    fun send(intent: CreationIntent) = process(intent)
}
