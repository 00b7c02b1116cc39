/*
 * A Hilt view model drives a chan-creation screen. It combines the team's config with the current
 * user's full profile to work out which chan types and modules may be created, builds a form from
 * those options, and keeps a draft of the ok-chimio roles' users that the form edits. The state is
 * produced by a composable block whose effects rebuild the form when the options change, push the
 * avatar state and the creator choices into it, and reset the patient switch. Init starts loading
 * the user's directory entities, which become the creator options. Navigation events go out
 * through a channel, and snackbar messages through a shared flow.
 */
package fr.syvator.app.ui.chan.fennetix

import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chan.form.ChanOptions2
import app.chan.form.createChanForm
import app.fennetix.SubmitFenneTixAction
import app.fennetix.EnsureUsersJob
import app.chan.form.PelbeVanForm
import app.chan.form.updateCreatorField
import app.compose.ChanOptionsEffect
import app.compose.FormValueEffect
import app.conference.collectStateOnce
import app.repository.module.AsthmaRepository
import app.repository.module.PelbeVanRepository
import app.repository.module.VhcRepository
import app.navigation2.Destination
import app.fennetix.FenneTixArgs
import app.fennetix.PatientFieldsToggle
import app.repository.UploadFileUseCase
import app.repository.ChanRepository
import app.repository.DirectoryEntityRepository
import app.repository.SessionRepository
import app.repository.UploadRequestException
import app.repository.UserRepository
import results.AppError
import results.Resource
import app.storage.AppResources
import app.text.StringResource
import app.ui.form2.AvatarFieldState
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.ChanOptionsType
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.domain.entities.directory.UserEntity
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.SwitchField
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FenneTixViewModel @Inject internal constructor(
  savedStateHandle: SavedStateHandle,
  private val resourceHelper: AppResources,
  internal val asthmaRepository: AsthmaRepository,
  internal val chanRepository: ChanRepository,
  private val directoryRepository: DirectoryEntityRepository,
  internal val pelbeVanRepository: PelbeVanRepository,
  internal val vhcRepository: VhcRepository,
  internal val userRepository: UserRepository,
  private val sessionRepository: SessionRepository,
  private val cdnRepository: UploadFileUseCase,
) : ViewModel() {
  /**
   * Construction fails with an IllegalStateException when the saved state has no value under
   * "args".
   */
  internal val args = savedStateHandle.get<FenneTixArgs>("args") ?: error("Args is missing")
  private var draftName: String? = null
  /**
   * Starts as a default NewPelbeVanChan; setChanRoleUsers replaces it with a copy for each change,
   * so it is never changed in place.
   */
  internal var draft = NewPelbeVanChan()

  /**
   * With receiveAsFlow, each event is delivered to only one collector; it is not broadcast to all
   * of them.
   */
  private val events = Channel<NavigationEvent>(capacity = Channel.BUFFERED)
  val eventsFlow = events.receiveAsFlow()

  /**
   * Has no replay and no buffer, so emit suspends until subscribers take the event, and an event
   * emitted with no subscriber is lost.
   */
  private val snackbarEvents = MutableSharedFlow<PlSnackbarEvent>()
  val snackbarFlow = snackbarEvents.asSharedFlow()
  /**
   * uploadAvatar returns null while no picture has been picked.
   */
  private var avatarUri by mutableStateOf<Uri?>(null)

  private val config = sessionRepository.observeConfig(args.team)

  // Current user of the team, as a store key
  internal val teamKeyFlow = userRepository.observeSession(args.team).map { session ->
    session?.let { TeamStoreKey(args.team, it) }
  }

  /**
   * flatMapLatest drops the previous user's flow whenever the session changes, and a null key (no
   * session) gives null. SharingStarted.Lazily starts sharing at the first collector and keeps it
   * running afterwards.
   */
  internal val aggregatedUser = teamKeyFlow.flatMapLatest { key ->
    if (key == null) flowOf(null) else userRepository.getFullUserFlow(key)
  }.stateIn(viewModelScope, SharingStarted.Lazily, null)

  /**
   * Emits null until both the team config and the current user are present.
   */
  private val chanOptionsFlow = combine(config, aggregatedUser) { teamConfig, currentUser ->
    if (teamConfig == null || currentUser == null) return@combine null

    val chanOptions = teamConfig.chanOptions
    val modules = teamConfig.chanModules
    // A user whose rights are null counts as having no rights, so is not an admin.
    val isAdmin: Boolean = (currentUser.rights ?: emptyList()).contains("admin")
    val canCreatePublic = chanOptions.canCreate.contains(ChanOptionsType.PUBLIC)
    val canCreatePrivate = chanOptions.canCreate.contains(ChanOptionsType.PRIVATE)
    val canCreateHidden = chanOptions.canCreate.contains(ChanOptionsType.HIDDEN)
    val defaultCanSendMessagePublic =
      chanOptions.defaultCanSendMessages(ChanOptionsType.PUBLIC, isAdmin)
    val defaultCanSendMessagePrivate =
      chanOptions.defaultCanSendMessages(ChanOptionsType.PRIVATE, isAdmin)
    val defaultCanSendMessageHidden =
      chanOptions.defaultCanSendMessages(ChanOptionsType.HIDDEN, isAdmin)
    val defaultType = chanOptions.admin.defaultType
    val canCreatePelbeVan = modules.contains(ChanModule.OK_CHIMIO)
    val canCreateVhc = modules.contains(ChanModule.VHC)
    val canCreateAsthma = modules.contains(ChanModule.ASTHMA)
    // Only the last patient document type is consulted. Patients can be added only when it has a
    // module and the user holds "patient-access"; null rights give false through the == true
    // check.
    val document = teamConfig.patientDocumentTypes.lastOrNull()
    val canAddPatient =
      document?.module != null && currentUser.rights?.contains("patient-access") == true
    ChanOptions2(
      canCreatePublic,
      canCreatePrivate,
      canCreateHidden,
      defaultCanSendMessagePublic,
      defaultCanSendMessagePrivate,
      defaultCanSendMessageHidden,
      defaultType,
      canCreatePelbeVan,
      canCreateVhc,
      canCreateAsthma,
      canAddPatient,
    )
  }

  /**
   * Stays null until ChanOptionsEffect builds the form; uncheckPatientSwitch does nothing while it
   * is null.
   */
  internal var form: Form? by mutableStateOf(null)
  internal val patientFlag = mutableStateOf(false)
  internal var selectedOption by mutableStateOf<CreatorOption?>(null)

  /** The role whose users the user search (OpenSearchUser) picks; SearchUserResultCallback adds the pick to it. */
  var searchRole: String? = null
  private var creatorOptions by mutableStateOf<ChanCreatorOptions?>(null)
  private val avatarFieldState = MutableStateFlow(AvatarFieldState(null, null, false, null))

  var patient: AggregatedPatientVauban? = null
  private var uploadAvatarJob: Job? = null
  private var avatarFileId: String? = null

  val state: StateFlow<State> =
    collectStateOnce {
      val chanOptions by chanOptionsFlow.collectAsState(null)
      val chanAvatarFieldState by avatarFieldState.collectAsState()
      ChanOptionsEffect(chanOptions) { options ->
        form = createChanForm(options, PatientFieldsToggle(this@FenneTixViewModel), SubmitFenneTixAction(this@FenneTixViewModel), ::openSearchUser)
      }
      // Runs again each time the form is replaced or the avatar state changes.
      LaunchedEffect(form, chanAvatarFieldState) {
        stateAvatar(form, chanAvatarFieldState)
      }
      FormValueEffect(form, selectedOption) { currentForm, option ->
        currentForm.updateCreatorField(option, creatorOptions)
      }
      FormValueEffect(form, creatorOptions) { currentForm, options ->
        ChanCreatorTransactionHandler(this@FenneTixViewModel)(currentForm, options)
      }
      // Runs again when the form is replaced or the flag changes. A false flag clears the switch
      // unless a patient is attached.
      LaunchedEffect(form, patientFlag.value) {
        if (!patientFlag.value) uncheckPatientSwitch()
      }
      // The "Create" button stays disabled while a creation runs (the submit's flag).
      LaunchedEffect(form, patientFlag.value) { UpdateSaveButtonJob(this@FenneTixViewModel)(this) }
      State(form, chanAvatarFieldState)
    }

  internal var loadUserEntitiesJob: Job? = null

  init {
    loadUserEntitiesJob?.cancel()
    // collectLatest cancels a load still running when the team key changes, so only the latest
    // session's entities reach creatorOptions; null keys are skipped.
    loadUserEntitiesJob = viewModelScope.launch {
      teamKeyFlow.filterNotNull().collectLatest { loadUserEntities(it) }
    }
  }

  /**
   * A role outside these five gives an empty list.
   */
  fun getChanRoleUsers(role: String): List<String> {
    return when (role) {
      "hadanDoctor" -> draft.hadanDoctor
      "regularDoctor" -> draft.regularDoctor
      "pharmacist" -> draft.pharmacist
      "hematologist" -> draft.hematologist
      "careNurse" -> draft.careNurse
      else -> emptyList()
    }
  }

  /**
   * For an unknown role, the return leaves the function before the assignment, so the draft is
   * unchanged.
   */
  fun setChanRoleUsers(role: String, users: List<String>) {
    draft = when (role) {
      "hadanDoctor" -> draft.copy(hadanDoctor = users)
      "regularDoctor" -> draft.copy(regularDoctor = users)
      "pharmacist" -> draft.copy(pharmacist = users)
      "hematologist" -> draft.copy(hematologist = users)
      "careNurse" -> draft.copy(careNurse = users)
      else -> return
    }
  }

  private var ensureUsersJob: Job? = null

  /**
   * The role's users become [users] (UserRemovalAction, and the user search's pick); the ok-chimio
   * group's user rows follow every role's users again (EnsureUsersJob, restarted).
   */
  internal fun updateRoleUsers(role: String, users: List<String>) {
    setChanRoleUsers(role, users)
    // This is the union of every role's users, with duplicates removed. For example, a doctor list
    // [a, b] and a pharmacist list [b, c] give [a, b, c]. Role keys that setChanRoleUsers does not
    // know add nothing.
    val all = PelbeVanForm.roles.keys.flatMap { getChanRoleUsers(it) }.distinct()
    // The previous run is cancelled, so only the latest list of users is applied.
    ensureUsersJob?.cancel()
    ensureUsersJob = viewModelScope.launch { EnsureUsersJob(this@FenneTixViewModel, all).run() }
  }

  /** An ok-chimio role's "add user" link: the user search opens for that role (FenneTixEventHandler). */
  internal fun openSearchUser(role: String) {
    viewModelScope.launch { events.send(NavigationEvent.OpenSearchUser(role)) }
  }

  fun onAvatarSelected(uri: Uri) {
    avatarUri = uri
    // Drops the token stored for the earlier picture, so it is not reported for the new one.
    avatarFileId = null
    avatarFieldState.update { it.copy(uri = uri.toString()) }
  }

  /**
   * Leaving the patient search without a pick (FenneTixSaveAction): no patient, and the form's
   * patient switch goes off again.
   */
  fun detachPatient() {
    patient = null
    uncheckPatientSwitch()
  }

  fun uncheckPatientSwitch() {
    // Nothing happens without a form. The switch is turned off only while no patient is attached.
    form?.let { form ->
      if (patient == null) {
        (form.getFieldByTag("hasPatient") as? SwitchField)?.value = false
      }
    }
  }

  internal suspend fun loadUserEntities(key: TeamStoreKey) {
    var entities: List<UserEntity> = emptyList()
    val result = directoryRepository.getUserEntities(key.team, key.id)
    result.dataOrNull?.let { entities = it }
    val error = result.errorOrNull
    // On error, a snackbar is emitted and loading stops. If createSnackbarEvent returns null, the
    // ?: return leaves the function without emitting anything.
    if (error != null) {
      snackbarEvents.emit(
        createSnackbarEvent(
          error.errorMessage(),
          resourceHelper.getStringResource(R.string.retry),
          tag = "load-entities-error",
        ) ?: return,
      )
      return
    }
    // Light users are requested for the members of all entities, deduplicated.
    val members = userRepository.getAggregatedLightUsersFlow(key.team, entities.flatMap { it.members }.distinct())
    // This collection does not end while its flows stay active, so the call only returns when it
    // is cancelled. Each entity's ensuredMembers joins the labels of the members found, with ", "
    // between them: members a and b labelled Ann and Bob give "Ann, Bob". Members missing from the
    // users list are left out.
    combine(aggregatedUser, members) { user, users -> user to users }
      .map { (user, users) ->
        ChanCreatorOptions(
          currentUser = user?.let { CreatorOption.User(it.slug, it.label) },
          entities = entities.map { entity ->
            CreatorOption.Entity(
              entity,
              users.filter { it.slug in entity.members }.joinToString { it.label },
            )
          },
        )
      }
      .collectLatest { creatorOptions = it }
  }

  // Returns the uploaded file id, or null when nothing was uploaded
  internal suspend fun uploadAvatar(): String? {
    // Returns null while an earlier upload is still running.
    if (state.value.chanAvatarFieldState.isUploading) return null
    val uri = avatarUri ?: return null
    // Failures while building the request are caught here. Any failure other than an
    // UploadRequestException, cancellation included, is thrown again; an UploadRequestException is
    // stored in the avatar state as an error instead.
    val request = runCatching { cdnRepository.buildUploadRequest(uri, args.team) }
    val error = request.exceptionOrNull()
    if (error != null) {
      if (error !is UploadRequestException) throw error
      avatarFieldState.update {
        it.copy(avatarUploadResult = Resource.ResourceError(AppError.UnknownError(error)))
      }
      return null
    }
    // The flag is set before the upload starts. The finally block clears it even when the upload
    // fails or is cancelled.
    avatarFieldState.update { it.copy(isUploading = true) }
    var fileId: String? = null
    try {
      // fileId keeps the token from the last successful emission. Other emissions keep the earlier
      // value, so fileId stays null if no success arrives.
      cdnRepository.uploadFile(args.team, request.getOrThrow())
        .onEach { upload -> fileId = (upload as? Resource.ResourceSuccess)?.data?.ephemeralToken ?: fileId }
        .collect()
    } finally {
      avatarFieldState.update { it.copy(isUploading = false) }
    }
    return fileId
  }

  /**
   * The choice of who creates the chan: one of the user's directory entities, or the current user.
   * Each choice has a fixed title resource.
   */
  sealed class CreatorOption {
    abstract val title: StringResource

    /**
     * ensuredMembers holds the entity's member labels, joined by loadUserEntities.
     */
    data class Entity(val entity: UserEntity, val ensuredMembers: String) : CreatorOption() {
      override val title: StringResource = StringResource(R.string.medical_team)
    }

    data class User(val slug: String, val name: String) : CreatorOption() {
      override val title: StringResource = StringResource(R.string.yourself)
    }

    /** The entity choice under the name SingleSelectionFieldKt2 (and the creator-option lambdas) use. */
    typealias EntityOption = Entity

    /** The current user's choice under the name SingleSelectionFieldKt2 (and the creator-option lambdas) use. */
    typealias UserOption = User
  }

  sealed interface NavigationEvent {
    data class NavigateToChat(val route: Destination.Chat) : NavigationEvent

    data object NavigateToPatient : NavigationEvent
    /**
     * The role may be null.
     */
    data class OpenSearchUser(val role: String?) : NavigationEvent

    data object ShowPictureModal : NavigationEvent
  }

  /**
   * Both fields default to empty, which is also State's default value.
   */
  data class ChanCreatorOptions(
    val currentUser: CreatorOption.User? = null,
    val entities: List<CreatorOption.Entity> = emptyList(),
  ) {
    /** The current user's choice, under the name `app.ui.auth.SelectionAction` reads. */
    val userOption: CreatorOption.User? get() = currentUser

    /** The entities' choices, under the name `app.ui.auth.SelectionAction` reads. */
    val otherOptions: List<CreatorOption.Entity> get() = entities
  }

  /**
   * There is one request kind for each chan module. The Vhc and Asthma requests may carry a null
   * config.
   */
  sealed class ChanRequest {
    class PelbeVanChanRequest(val request: NewPelbeVanChan) : ChanRequest()
    class VhcChanRequest(val config: VhcConfig?) : ChanRequest()
    class AsthmaChanRequest(val config: AsthmaConfig?) : ChanRequest()
  }

  /**
   * The UI state: the current form (null until it is built), the avatar field state, and the
   * creator options.
   */
  data class State(
    val form: Form?,
    val chanAvatarFieldState: AvatarFieldState,
    val chanCreatorOptions: ChanCreatorOptions = ChanCreatorOptions(),
  )

  /** The navigation events channel, as the continuations send to it (InitFormIfRequiredContinuation, InitFormSlugContinuation, NavigateToPatientContinuation). */
  internal val navigationChannel: Channel<NavigationEvent> get() = events

  /** The snackbar events, as the chan creation ([createChan]) sends to them. */
  internal val _snackbarEvents: MutableSharedFlow<PlSnackbarEvent> get() = snackbarEvents

  /** The uploaded avatar's token, kept by [createChan] so that a second attempt sends it again. */
  internal var lastUriString: String?
    get() = avatarFileId
    set(value) {
      // onAvatarSelected also clears this value when a new picture is picked.
      avatarFileId = value
    }
}
