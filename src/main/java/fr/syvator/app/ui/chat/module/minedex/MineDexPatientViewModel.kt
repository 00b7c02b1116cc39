package fr.syvator.app.ui.chat.module.minedex

import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import app.conference.collectStateOnce
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import app.chan.form.FormSetupHandler
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import app.repository.MessageRepository
import app.repository.ChanRepository
import app.repository.UploadFileException
import app.repository.UploadFileUseCase
import app.repository.UserRepository
import app.repository.module.MineDexRepository
import app.datasource2.MineDexConstantsRepository
import app.datasource2.PatientStoreKey
import app.minedex.MineDexPatientFragmentArgs as MineDexAddEntryFragmentArgs
import app.minedex.MineDexState
import app.navigation2.Router
import app.core.AppUiState
import app.ui.form2.AvatarFieldState
import results.AppError
import results.Resource
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import app.ui2.EventDispatcher

/**
 * Screen state for one pain-care patient. It also handles picture events through dispatch.
 */
class MineDexPatientViewModel(
    appUiState: AppUiState,
    chanRepository: ChanRepository,
    messageRepository: MessageRepository,
    router: Router,
    savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    val cdnRepository: UploadFileUseCase,
    private val mineDexRepository: MineDexRepository,
    private val mineDexConstantStore: MineDexConstantsRepository
) :
    BaseChatViewModel(router, appUiState, chanRepository, messageRepository, userRepository),
    EventDispatcher<MineDexPictureEvent> {

    var isUploading: Boolean = false
    var pendingUrl: String? = null

    /**
     * The add button's condition: enabled while no submit or picture upload runs. Declared before
     * screenState, whose form (built at once) reads it.
     */
    internal val submitCondition = Condition(predicate = { !isUploading })

    /**
     * The three route arguments are read at construction. If "team", "chanSlug" or "patientSlug"
     * is missing or null, an IllegalArgumentException is thrown and the ViewModel is never built.
     */
    private val routeArgs = MineDexAddEntryFragmentArgs(
        team = run {
            if (!savedStateHandle.contains("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            savedStateHandle.get<String>("team")
                ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        },
        chanSlug = run {
            if (!savedStateHandle.contains("chanSlug")) {
                throw IllegalArgumentException("Required argument \"chanSlug\" is missing and does not have an android:defaultValue")
            }
            savedStateHandle.get<String>("chanSlug")
                ?: throw IllegalArgumentException("Argument \"chanSlug\" is marked as non-null but was passed a null value")
        },
        patientSlug = run {
            if (!savedStateHandle.contains("patientSlug")) {
                throw IllegalArgumentException("Required argument \"patientSlug\" is missing and does not have an android:defaultValue")
            }
            savedStateHandle.get<String>("patientSlug")
                ?: throw IllegalArgumentException("Argument \"patientSlug\" is marked as non-null but was passed a null value")
        },
    )
    internal val constantPrefix = "constant-"
    /**
     * Each changed value goes through dispatch as a SetTempPicture event, so form picture edits
     * follow the same path as a direct pick.
     */
    private val condition =
        { uri: Uri -> dispatch(MineDexPictureEvent.SetTempPicture(uri)) }
    private val pictureUri = mutableStateOf<Uri?>(null)
    private val uiState = MutableStateFlow(AvatarFieldState(null, null, false, null))
    internal val eventChannel = Channel<MineDexAddEvent>()
    internal val eventFlow: Flow<MineDexAddEvent> = eventChannel.receiveAsFlow()

    private val patientFlow = mineDexRepository.observePatientData(
        PatientStoreKey(
            routeArgs.team,
            routeArgs.chanSlug,
            routeArgs.patientSlug,
        ),
        false,
    )

    val screenState = collectStateOnce {
        val patientState = patientFlow.collectAsState(null)
        // Keyed on the emitted value, so data() is read again only when the flow emits. It stays
        // null until the first emission, because collection starts from null.
        val patient = remember(patientState.value) {
            patientState.value?.dataOrNull
        }
        val constantsSlug = patient?.activatedConstants
        // Keeps only the constants whose slug is in the patient's activated list, in
        // constantsBySlug order. The list is empty when there is no patient or no activated slug.
        val constantsFormItem = remember(constantsSlug) {
            constantsSlug?.let { slugs ->
                mineDexConstantStore.constantsBySlug.values
                    .filter { item -> slugs.isNotEmpty() && slugs.any { it == item.slug } }
                    .toImmutableList()
            } ?: persistentListOf()
        }
        // The form is rebuilt only when the constant list changes: a group per constant (by its
        // type), the dressing picture when a "dressing" constant is active, then the comments and
        // the cancel/add buttons (FormSetupHandler's MineDex form).
        val form = remember(constantsFormItem) {
            form(FormSetupHandler(4, constantsFormItem, this@MineDexPatientViewModel))
        }
        val s = uiState.collectAsState()
        // The form is evaluated again on every picture field state change. A newer state cancels
        // and restarts the effect.
        LaunchedEffect(s.value) {
            evaluate(uiState = s.value, form = form)
        }
        MineDexState(
            form,
            patient,
            constantsFormItem,
        )
    }

    /**
     * Uploads the picked picture unless an upload is already running.
     */
    suspend fun uploadPicture(): Any? {
        // Returns null without uploading when an upload is already flagged or no picture has been
        // picked.
        if (uiState.value.isUploading) {
            return null
        }
        val uri = pictureUri.value ?: return null
        // Only UploadFileException becomes a field error on the avatar. Any other failure is
        // rethrown to the caller.
        val requestResult = runCatching { cdnRepository.buildUploadRequest(uri, routeArgs.team) }
        val error = requestResult.exceptionOrNull()
        if (error != null) {
            if (error !is UploadFileException) {
                throw error
            }
            uiState.update { currentState ->
                currentState.copy(avatarUploadResult = Resource.ResourceError(AppError.UnknownError(error)))
            }
            return null
        }
        // The uploading flag is set only after the request is created, so a failed request leaves
        // it unchanged.
        uiState.update { currentState ->
            currentState.copy(isUploading = true)
        }
        var uploaded: Any? = null
        val request: UploadFileRequest = requestResult.getOrThrow()
        // Collects the whole upload flow and returns the last emitted value, or null if nothing
        // was emitted.
        try {
            cdnRepository.uploadFile(routeArgs.team, request)
                .onEach { uploaded = it }
                .collect()
        } finally {
            uiState.update { currentState ->
                currentState.copy(isUploading = false)
            }
        }
        return uploaded
    }

    override fun dispatch(event: MineDexPictureEvent) {
        when (event) {
            is MineDexPictureEvent.SetTempPicture -> {
                // A newly picked picture clears pendingUrl. The local URI is shown as the avatar
                // until it is replaced.
                pictureUri.value = event.uri
                pendingUrl = null
                uiState.update { currentState ->
                    currentState.copy(
                        avatarUrl = event.uri.toString(),
                    )
                }
            }
            // A picture from the picture sheet is kept as the entry's picture, as a direct pick.
            is MineDexPictureEvent.CameraPickResult -> dispatch(MineDexPictureEvent.SetTempPicture(event.uri))
            is MineDexPictureEvent.DocPickResult -> dispatch(MineDexPictureEvent.SetTempPicture(event.uri))
        }
    }

    /**
     * The picture state reaches the form: the dressing-picture field shows the picked or uploaded
     * picture (DressingPictureUpdate), and every field checks its enabled
     * condition again (the add button waits for the upload).
     */
    private suspend fun evaluate(uiState: AvatarFieldState, form: Form) {
        coroutineScope { DressingPictureUpdate(form, mutableStateOf(uiState))(this) }
        form.fields.value.forEach { it.evaluateEnabled() }
    }

    /** The module's repository, which the entry is sent through (SubmitEntryAction). */
    val repository: MineDexRepository get() = mineDexRepository

    /** The entry's team, chan and patient (the route's arguments). */
    fun getEntryInfo(): MineDexAddEntryFragmentArgs = routeArgs

    /** The picked picture's upload token, kept once fetched; a new pick clears it. */
    fun getToken(): String? = pendingUrl

    fun setToken(token: String?) {
        pendingUrl = token
    }

    /** Uploads the picked picture: its upload's ephemeral token, or null when nothing was uploaded. */
    suspend fun fetchToken(): String? =
        ((uploadPicture() as? Resource.ResourceSuccess<*>)?.data as? EphemeralUploadResponse)?.ephemeralToken

    /** While loading, the add button is disabled (submitCondition). */
    fun setLoading(loading: Boolean) {
        isUploading = loading
        screenState.value.form?.fields?.value?.forEach { it.evaluateEnabled() }
    }

    /**
     * The add button: the form's values become the entry's fields (each value as text), sent with
     * the picked picture's token by SubmitEntryAction. A tap while a submit runs does nothing.
     */
    fun onSubmit() {
        val form = screenState.value.form ?: return
        if (isUploading) return
        setLoading(true)
        val payload = LinkedHashMap<String, String>()
        form.allValues().forEach { (tag, value) -> if (value != null) payload[tag] = value.toString() }
        viewModelScope.launch(block = SubmitEntryAction(pictureUri.value != null, this, payload))
    }

    /** The dressing-picture field's add: asks the screen for its picture sheet, as RememberFormAction does. */
    fun startDressingUpload() {
        viewModelScope.launch(block = RememberFormAction(this))
    }

    /** The dressing-picture field's remove: the picked picture is dropped and the field shows none. */
    fun cancelDressingUpload() {
        pictureUri.value = null
        pendingUrl = null
        uiState.value = AvatarFieldState()
    }

    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null
    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) = Unit
}
