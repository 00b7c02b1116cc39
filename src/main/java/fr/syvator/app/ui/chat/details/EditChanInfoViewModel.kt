/*
 * Backs the screen that edits an existing chan's name, description, avatar, visibility and linked
 * patient. The team and chan slug come from the saved state. The team config and the user's team
 * state are combined into form options. Once both those options and the chan (delivered through
 * resolveChatDestination) are known, updateForm builds the edit form a single time and fills it
 * from the chan. A composable presenter merges mutableState with the form into the published
 * state. Submitting validates the form, marks isSubmitting, uploads any picked avatar and then
 * runs UpdateChanInfoAction, while the patient switch locks the visibility fields and a selected
 * patient is loaded into the form.
 */
package fr.syvator.app.ui.chat.details

import android.net.Uri
import app.conference.MultiActionRunner
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AppUiState
import app.chan.form.ChanOptions2
import app.chan.form.ChannelFormFactory
import app.chan.form.FormMode
import app.ui.form2.AvatarFieldState
import app.ui.form2.PatientVaubanField
import fr.syvator.app.domain.entities.ChanOptionsType
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IChan
import fr.syvator.app.domain.entities.SlugName
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.setValue
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.Router
import app.conference.collectStateOnce as launchPresenter
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.PatientRepository
import app.repository.SessionRepository
import app.repository.UploadFileUseCase
import app.repository.UploadRequestException
import app.repository.UserRepository
import results.Outcome
import results.AppError
import results.Resource
import app.sharing.defaultSharingStarted
import timber.log.Timber
import app.ui2.PlSnackbarEvent
import androidx.compose.material3.SnackbarResult

class EditChanInfoViewModel(
    appUiState: AppUiState,
    messageRepository: MessageRepository,
    patientRepository: PatientRepository,
    router: Router,
    savedStateHandle: SavedStateHandle,
    sessionRepository: SessionRepository,
    private val cdnRepository: UploadFileUseCase,
    chanRepository: ChanRepository,
    userRepository: UserRepository,
) : BaseChatViewModel(router, appUiState, chanRepository, messageRepository, userRepository) {

    /**
     * checkNotNull throws IllegalStateException when the argument is missing, so the view model
     * cannot be built without a team.
     */
    internal val team: String = checkNotNull(savedStateHandle.get<String>("team")) { "team is null" }
    /**
     * Required in the same way as team; read elsewhere through chanSlug.
     */
    private val slugParam: String = checkNotNull(savedStateHandle.get<String?>("slug")) { "slug is null" }
    /**
     * Compose state, so the presenter's LaunchedEffect keyed on it reruns when it flips;
     * updateChanInfo sets it true and refuses to submit again while it is true.
     */
    internal val isSubmitting = mutableStateOf(false)

    // Avatar
    internal val avatarUri = mutableStateOf<Uri?>(null)

    /**
     * Cleared by onAvatarPicked each time a new avatar is chosen; pendingAvatarKey reads and
     * writes this same value.
     */
    internal var slug: String? = null

    /** [slug] under the name the avatar's reset (app.ui.chat.ActionRunnable kind 0) clears it by. */
    internal var pendingAvatarKey: String?
        get() = slug
        set(value) { slug = value }

    /** The chan's slug under the name UpdateChanInfoAction sends the update to. */
    internal val chanSlug: String get() = slugParam

    /**
     * The token of the avatar uploaded for this submit (uploadAvatar stores each upload's result in
     * the avatar field's state), null when no avatar was picked or its upload failed: the chan then
     * keeps its avatar (UpdateChanInfoAction).
     */
    internal fun loadSlug(): String? =
        ((mutableState.value.chanAvatarFieldState.avatarUploadResult as? Resource.ResourceSuccess<*>)?.data as? EphemeralUploadResponse)?.ephemeralToken

    // Patient
    internal val selectedPatient = MutableStateFlow<SlugName?>(null)
    val patient: StateFlow<SlugName?> = selectedPatient.asStateFlow()
    /**
     * The loading of the current patient, cancelled before each new module and patient pair so
     * only the latest patient's data reaches the form.
     */
    private var patientJob: Job? = null
    /**
     * Set by resolveChatDestination; updateForm returns early while it is null.
     */
    var chan: FullChan? = null
    /**
     * The last value of chanOptionsFlow, null until both config and user state are known.
     */
    var chanOptions: ChanOptions2? = null

    /**
     * Compose state so the presenter's effects keyed on it restart; only updateForm assigns it.
     */
    var form: Form? by mutableStateOf(null)
        private set

    /** The error of the last chan update, shown once as a snackbar and cleared when consumed (EditChanInfoSnackbarHandler). */
    val snackbarState = MutableStateFlow<PlSnackbarEvent?>(null)

    /** A shown snackbar is cleared, whatever the user did with it. */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) = EditChanInfoSnackbarHandler(this)(event, result)

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * The module of the team's first patient document type, null when the config or that list is
     * absent.
     */
    private val patientModuleFlow: Flow<String?>
    private val chanOptionsFlow: Flow<ChanOptions2?>

    /** The team's patient document type, known once its config is (UpdateChanInfoAction links a patient only then). */
    internal val patientSettings: PatientSettings

    init {
        val configFlow = sessionRepository.configFlow(team)
        // Started eagerly with a null initial value, so the document type can be read
        // synchronously as soon as the config has emitted.
        patientSettings = PatientSettings(configFlow.map { it?.patientDocumentTypes?.firstOrNull() }.stateIn(viewModelScope, SharingStarted.Eagerly, null))
        patientModuleFlow = configFlow.map { config ->
            config?.patientDocumentTypes?.firstOrNull()?.module
        }
        // Emits null until both the config and the user's team state are non-null.
        chanOptionsFlow = combine(
            configFlow,
            userRepository.observeTeamState(team).stateIn(viewModelScope, defaultSharingStarted, null),
        ) { config: Config?, user: FullUser? ->
            if (config == null || user == null) return@combine null
            val options = config.chanOptions
            // Null rights count as no rights; being admin changes the default send permission per
            // chan type.
            val isAdmin = (user.rights ?: emptyList()).contains("admin")
            val canCreatePublic = options.canCreate.contains(ChanOptionsType.PUBLIC)
            val canCreatePrivate = options.canCreate.contains(ChanOptionsType.PRIVATE)
            val canCreateHidden = options.canCreate.contains(ChanOptionsType.HIDDEN)
            val publicCanSendMessages = options.defaultCanSendMessages(ChanOptionsType.PUBLIC, isAdmin)
            val privateCanSendMessages = options.defaultCanSendMessages(ChanOptionsType.PRIVATE, isAdmin)
            val hiddenCanSendMessages = options.defaultCanSendMessages(ChanOptionsType.HIDDEN, isAdmin)
            val defaultType = options.admin.defaultType
            val document = config.patientDocumentTypes.firstOrNull()
            // Both conditions are needed: a module on the first document type and the
            // "patient-access" right. For example, a module with null rights gives false.
            val canLinkPatient = document?.module != null && user.rights?.contains("patient-access") == true
            // Arguments are positional: three create flags, three send flags, the default type,
            // three constant false flags, then canLinkPatient.
            ChanOptions2(
                canCreatePublic,
                canCreatePrivate,
                canCreateHidden,
                publicCanSendMessages,
                privateCanSendMessages,
                hiddenCanSendMessages,
                defaultType,
                false,
                false,
                false,
                canLinkPatient,
            )
        }
    }

    /**
     * Kotlin runs initializers and init blocks in source order. The second init block uses the
     * flows set in the first one and mutableState, so it must stay below all of them.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Holds the UI state written by avatar picks, uploads and navigation requests; the presenter
     * below reads it.
     */
    internal val mutableState = MutableStateFlow(State())

    /**
     * True once the avatar picker is asked for (the avatar's tap, MultiActionRunner kind 1), until
     * the screen has shown it (EditChanInfoAvatarCoroutine clears it).
     */
    internal val patientSwitchFlow = MutableStateFlow(false)
    /**
     * The block is composed: each recomposition emits the collected state with the current form
     * laid over it.
     */
    val state: StateFlow<State> = launchPresenter {
        val uiState by mutableState.collectAsState()
        // Keyed on form and isSubmitting, so the form is copied into mutableState and the save
        // button state recomputed whenever either changes.
        LaunchedEffect(form, isSubmitting.value) {
            mutableState.update { it.copy(form = form) }
            // The save button is enabled again only once no update is being sent.
            SaveButtonStateUpdate(this@EditChanInfoViewModel).apply()
        }
        // Pushes the avatar field state into the form whenever the form or that state changes,
        // e.g. after a pick or each upload emission.
        LaunchedEffect(form, uiState.chanAvatarFieldState) { applyAvatarField(form, uiState.chanAvatarFieldState) }
        uiState.copy(form = form)
    }

    init {
        viewModelScope.launch {
            // Loads the linked patient whenever the patient module or the selected patient changes
            launch {
                // collectLatest cancels the running block when a new pair arrives, so a switch of
                // patient drops the previous handling.
                combine(patientModuleFlow, selectedPatient) { module, patient -> module to patient }
                    .collectLatest { (module, patient) ->
                        patientJob?.cancel()
                        // The previous job is already cancelled here, so with no patient nothing
                        // loads and the form's patient field keeps its last value.
                        if (patient == null) return@collectLatest
                        patientJob = launch {
                            // Only the Vauban module is supported; any other module is logged and
                            // nothing is loaded.
                            if (module != PatientObsModule.Vauban.module) {
                                Timber.d("Unsupported patient module: $module")
                                return@launch
                            }
                            // A failed fetch is ignored: the patient field keeps its previous
                            // value.
                            when (val result = patientRepository.getPatientVauban(team, patient.slug)) {
                                is Outcome.OutcomeError -> Unit
                                is Outcome.OutcomeSuccess -> {
                                    // The fetched patient is fixed; combining it with the module
                                    // and team flows rebuilds the aggregated value each time the
                                    // team preferences emit.
                                    combine(
                                        flowOf(result.data),
                                        patientModuleFlow,
                                        userRepository.userDataSource.observeTeam(team),
                                    ) { vauban, _, preferences -> vauban to preferences }
                                        .collectLatest { (vauban, preferences) ->
                                            val aggregated = AggregatedPatientVauban(vauban, preferences)
                                            (form?.getFieldByTag("patient") as? PatientVaubanField)?.setValue(aggregated)
                                        }
                                }
                            }
                        }
                    }
            }
            launch {
                // Every emission is stored, but updateForm builds only while form is null, so
                // later options do not rebuild an existing form.
                chanOptionsFlow.collect { options ->
                    chanOptions = options
                    updateForm()
                }
            }
        }
    }

    /**
     * navigateToPatient set to Unit is the request to open the patient search.
     */
    data class State(
        val form: Form? = null,
        val dismiss: Boolean = false,
        val navigateToPatient: Unit? = null,
        val chanAvatarFieldState: AvatarFieldState = AvatarFieldState()
    )

    /**
     * This screen shows no messages, so the lookup always finds nothing.
     */
    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null

    override fun resolveChatDestination(
        key: TeamStoreKey,
        currentUser: FullUser,
        chan: FullChan,
        result: BaseChatViewModel.ExchangeChatResult?
    ) {
        // A null access check counts as no access. With access, a non-moderator gets PopBackStack
        // and leaves the screen; without it, the base class resolves the destination.
        if (checkChanAccess(currentUser, chan) == true) {
            if (!chan.isModerator) {
                tryEmitEffect(ReactionHistoryEffect.PopBackStack)
            }
        } else {
            super.resolveChatDestination(key, currentUser, chan, result)
        }
        // In every branch the chan is stored, the avatar field reset to its URL and its patient
        // selected, which starts the patient load in init.
        this.chan = chan
        mutableState.update {
            it.copy(chanAvatarFieldState = AvatarFieldState(chan.avatarUrl))
        }
        selectedPatient.value = chan.patient
        updateForm()
    }

    /**
     * Switching to a user chat does nothing here.
     */
    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) {
    }

    // Uploads the picked avatar, if any, and returns the last upload result
    private suspend fun uploadAvatar(): Resource<*>? {
        // Returns null while an upload is in flight, so a second call does not start another.
        if (mutableState.value.chanAvatarFieldState.isUploading) return null
        val uri = avatarUri.value ?: return null
        val requestResult = runCatching { cdnRepository.buildUploadRequest(uri, team) }
        val error = requestResult.exceptionOrNull()
        if (error != null) {
            // Only UploadRequestException becomes an error on the avatar field; any other
            // exception is rethrown into the coroutine launched by updateChanInfo.
            if (error !is UploadRequestException) throw error
            mutableState.update {
                it.copy(
                    chanAvatarFieldState = it.chanAvatarFieldState.copy(
                        avatarUploadResult = Resource.ResourceError(AppError.UnknownError(error)),
                    ),
                )
            }
            return null
        }
        mutableState.update {
            it.copy(chanAvatarFieldState = it.chanAvatarFieldState.copy(isUploading = true))
        }
        var uploaded: Resource<*>? = null
        val request: UploadFileRequest = requestResult.getOrThrow()
        // Each emission is written to the field and kept; the last one is returned after the flow
        // completes, e.g. a loading then a success emission returns the success.
        cdnRepository.uploadFile(team, request).collect { uploadResult ->
            mutableState.update {
                it.copy(chanAvatarFieldState = it.chanAvatarFieldState.copy(avatarUploadResult = uploadResult))
            }
            uploaded = uploadResult
        }
        mutableState.update {
            it.copy(chanAvatarFieldState = it.chanAvatarFieldState.copy(isUploading = false))
        }
        return uploaded
    }

    private fun updateForm() {
        // Called both when the chan arrives and when options arrive, so whichever comes second
        // builds the form.
        val chan: IChan = this.chan ?: return
        val options = chanOptions
        // The form is built only once; later calls leave it and its edits untouched.
        if (options != null && form == null) {
            val form = ChannelFormFactory.create(
                { uri: Uri -> onAvatarPicked(uri) },
                { mutableState.update { it.copy(navigateToPatient = Unit) } },
                ::clearPatientVauban,
                ::updateChanInfo,
                MultiActionRunner(1, this) as () -> Unit,
                ::onPatientSwitchToggle,
                FormMode.EDIT,
                options,
                null,
            )
            // hasPatient is true or null, never false, when filled from the chan.
            form.setValues(
                mapOf(
                    "name" to chan.name,
                    "description" to chan.description,
                    "chan-avatar" to AvatarFieldState(chan.avatarUrl),
                    "isHidden" to chan.isHidden,
                    "onlyModeratorsCanSendMessages" to chan.onlyModeratorsCanSendMessages,
                    "hasPatient" to if (chan.patient != null) true else null,
                )
            )
            (form.getFieldByTag("isPublic") as? SelectableField<Boolean>)?.setValue(if (chan.isPublic) true else null)
            (form.getFieldByTag("isPrivate") as? SelectableField<Boolean>)?.setValue(if (!chan.isPublic) true else null)
            // Assigned before onPatientSwitchToggle, which reads form to lock the fields.
            this.form = form
            // With a linked patient the fields are locked; selectedPatient is already set, so no
            // navigation is requested.
            onPatientSwitchToggle(chan.patient != null)
        }
    }

    fun updateChanInfo() {
        val form = form ?: return
        // Nothing happens without a form, while a submit is running or when validate returns any
        // error.
        if (!isSubmitting.value && form.validate().isEmpty()) {
            isSubmitting.value = true
            // Values are captured before the coroutine, so edits made during the upload are not
            // sent.
            val values = form.allValues()
            viewModelScope.launch {
                // The returned result is not used here; the update reads the uploaded token from
                // the avatar field state through loadSlug.
                uploadAvatar()
                UpdateChanInfoAction(this@EditChanInfoViewModel, values).run()
            }
        }
    }

    fun onPatientSwitchToggle(state: Boolean?) {
        // Switch on gives Condition.False, disabling the fields; off or null re-enables them.
        val enabled = if (state == true) Condition.False else Condition.True
        form?.let { form ->
            (form.getFieldByTag("name") as? InputField?)?.enabledCondition = enabled
            (form.getFieldByTag("isPublic") as? SelectableField<Boolean>?)?.let { field ->
                if (state == true) field.setValue(null)
                field.enabledCondition = enabled
            }
            (form.getFieldByTag("isPrivate") as? SelectableField<Boolean>?)?.let { field ->
                if (state == true) field.setValue(true)
                field.enabledCondition = enabled
            }
            (form.getFieldByTag("isHidden") as? SwitchField?)?.let { field ->
                if (state == true) field.setValue(true)
                field.enabledCondition = enabled
            }
        }

        // Switched on with no patient yet: the patient search is requested.
        if (state == true && selectedPatient.value == null) {
            // navigation
            mutableState.update { it.copy(navigateToPatient = Unit) }
        }
        // Switched off while a patient is selected: the patient is dropped and hasPatient set
        // false.
        if (state == false && selectedPatient.value != null) {
            clearPatientVauban()
        }
    }

    /** The edit form, null until the chan and its options are known (FilterFormLambda fills its name). */
    fun currentForm(): Form? = form

    /**
     * The patient search was left without a pick: the chan keeps no linked patient and the patient
     * switch goes back off (FilterFormLambda, which handles the search's result, calls this).
     */
    fun resetPatientSwitch() = clearPatientVauban()

    private fun clearPatientVauban() {
        // Clearing the selection also cancels any running patient load through the collectLatest
        // in init.
        selectedPatient.value = null
        if (selectedPatient.value == null) {
            form?.let {
                (it.getFieldByTag("hasPatient") as? SwitchField)?.setValue(false)
            }
        }
    }

    fun onAvatarPicked(uri: Uri) {
        // The picked URI is only stored here; the upload happens on submit, while the field shows
        // the local URI as its preview.
        avatarUri.value = uri
        slug = null
        mutableState.update {
            it.copy(
                chanAvatarFieldState = it.chanAvatarFieldState.copy(avatarUrl = uri.toString()),
            )
        }
    }

}
