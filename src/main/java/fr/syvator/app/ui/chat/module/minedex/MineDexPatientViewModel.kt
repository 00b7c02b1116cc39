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
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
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
    private val constantPrefix = "constant-"
    /**
     * Each changed value goes through dispatch as a SetTempPicture event, so form picture edits
     * follow the same path as a direct pick.
     */
    private val condition =
        { uri: Uri -> dispatch(MineDexPictureEvent.SetTempPicture(uri)) }
    private val pictureUri = mutableStateOf<Uri?>(null)
    private val uiState = MutableStateFlow(AvatarFieldState(null, null, false, null))
    internal val eventChannel = Channel<MineDexAddEvent>()
    private val eventFlow: Flow<MineDexAddEvent> = eventChannel.receiveAsFlow()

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
        // The form is rebuilt only when the constant list changes. It always has four sections, in
        // tab order FIRST to FOURTH.
        val form = remember(constantsFormItem) {
            form {
                listOf(MedicalRecordTab.FIRST, MedicalRecordTab.SECOND, MedicalRecordTab.THIRD, MedicalRecordTab.FOURTH).map {
                    it.section(
                        tab = it,
                        constants = constantsFormItem,
                        viewModel = this@MineDexPatientViewModel
                    )
                }
            }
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
        cdnRepository.uploadFile(routeArgs.team, request)
            .onEach { uploaded = it }
            .collect()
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
        }
    }

    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null
    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) = Unit
}
