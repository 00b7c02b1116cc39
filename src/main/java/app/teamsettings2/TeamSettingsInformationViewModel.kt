/*
 * Holds the team-settings information screen state: the team user's nickname, initials and avatar,
 * plus nickname editing and avatar upload progress. The init collector keeps name, initials and
 * avatar URL in step with the repository's observed user and caches that user, whose slug both
 * editName and the avatar step need. Until that user arrives, editName sends nothing and an
 * uploaded avatar is not applied. Name editing goes through setNameEditMode(true), then
 * onNameChange on each edit, then editName, which delegates to editNameCoroutine and leaves edit
 * mode on success. An avatar upload builds a request, streams upload progress into the state, and
 * on success sets the uploaded token as the user's avatar.
 */
package app.teamsettings2

import android.net.Uri
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.repository.JsonMapper
import app.repository.PositionedFileNotFoundException
import app.repository.UploadFileUseCase
import app.repository.setUserAvatar
import app.repository.UserRepository
import results.AppError
import results.Outcome
import results.Resource

class TeamSettingsInformationViewModel(
    savedStateHandle: SavedStateHandle,
    internal val userRepository: UserRepository,
    private val cdnRepository: UploadFileUseCase
) : ViewModel() {
    // Required navigation argument "team"
    internal val teamId: String = run {
        // Construction fails if the argument is absent, and separately if it is present but null,
        // so teamId is never null.
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
    }

    /**
     * Last non-null user from the observed team state; it stays null until the first one arrives,
     * which keeps editName and the avatar step from acting.
     */
    private var currentUser: FullUser? = null

    /**
     * Every write copies the current value, so fields not named in an update keep their values.
     */
    internal val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels the block for an older emission when a newer one arrives; null
            // emissions are skipped, so the last known user and its fields stay.
            userRepository.observeTeamState(teamId).collectLatest {
                it?.let { user ->
                    currentUser = user

                    _uiState.value = _uiState.value.copy(
                        name = user.nickname,
                        initials = user.initials,
                        avatarUrl = user.avatarUrl
                    )
                }
            }
        }
    }

    fun setNameEditMode(editMode: Boolean) {
        if (editMode) {
            // Entering edit mode seeds the field with the current name and places the cursor at
            // its end, for example name "Ana" gives a collapsed selection at 3; the formatted
            // value starts as the raw name and any old result is cleared.
            val currentName = _uiState.value.name
            _uiState.value = _uiState.value.copy(
                nameInputValue = TextFieldValue(
                    text=currentName ?: "",
                    selection=TextRange(currentName?.length ?: 0)
                ),
                formattedNameInputValue = currentName,
                nameEditMode = true,
                nameEditResult = null
            )
        } else {
            // Leaving edit mode drops both input values and the result but not nameEditLoading, so
            // a save already launched still runs and stores its outcome.
            _uiState.value = _uiState.value.copy(
                nameInputValue = null,
                formattedNameInputValue = null,
                nameEditMode = false,
                nameEditResult = null
            )
        }
    }

    /**
     * The nickname field's text changed: [value] is kept as typed, and beside it the nickname that
     * would be saved, its letters and digits alone (the screen warns when it differs, and when
     * nothing is left).
     */
    fun onNameChange(value: TextFieldValue) {
        // For example "Jo hn!" stays in the field as typed while "John" becomes the value editName
        // sends; each change also clears the previous result.
        _uiState.value = _uiState.value.copy(
            nameInputValue = value,
            formattedNameInputValue = value.text.filter { it.isLetterOrDigit() },
            nameEditResult = null
        )
    }

    /**
     * Saves the formatted nickname for the team's user; nothing is sent while it is blank or the
     * user is not known yet. A saved nickname ends the edit mode, a failure stays in it with its
     * result.
     */
    fun editName() {
        val name = _uiState.value.formattedNameInputValue
        val slug = currentUser?.slug
        // A blank filtered name, such as input made only of symbols, or a user not yet known ends
        // the call with no state change.
        if (name.isNullOrBlank() || slug == null) return
        _uiState.value = _uiState.value.copy(nameEditLoading = true, nameEditResult = null)
        viewModelScope.launch {
            editNameCoroutine(slug, name)
            // editNameCoroutine has already stored the response before returning, so this check
            // reads it; on failure the input and edit mode are kept.
            if (_uiState.value.nameEditResult is Outcome.OutcomeSuccess) {
                _uiState.value = _uiState.value.copy(
                    nameInputValue = null,
                    formattedNameInputValue = null,
                    nameEditMode = false
                )
            }
        }
    }

    /**
     * Collector of the current upload; together with avatarUploadLoading it keeps a second upload
     * from starting.
     */
    private var uploadJob: Job? = null
    fun uploadAvatar(mediaUri: Uri) {
        // A call made while an upload job is active or the loading flag is set does nothing.
        if (uploadJob?.isActive != true && !_uiState.value.avatarUploadLoading) {
            // Building the request may throw: a missing file is reported as an upload error and
            // ends the call, while any other exception is rethrown to the caller.
            val uploadRequest = runCatching {
                cdnRepository.buildUploadRequest(mediaUri, teamId)
            }.onFailure { error ->
                if (error is PositionedFileNotFoundException) {
                    _uiState.value = _uiState.value.copy(
                        avatarUploadResult = Resource.ResourceError(AppError.UnknownError(error))
                    )
                } else {
                    throw error
                }
            }

            // Loading is raised only once a request exists, so a missing file leaves it false.
            if (uploadRequest.isSuccess) {
                _uiState.value = _uiState.value.copy(avatarUploadLoading = true)

                uploadJob = viewModelScope.launch {
                    // Each emitted resource, progress included, replaces avatarUploadResult, so
                    // the screen sees progress, error or success as it comes.
                    cdnRepository.uploadFile(teamId, uploadRequest.getOrThrow()).collectLatest {
                        _uiState.value = _uiState.value.copy(
                            avatarUploadResult = it
                        )

                        when (it) {
                            is Resource.ResourceProgress -> Unit
                            is Resource.ResourceError -> {
                                // An upload error ends loading; the error itself is already in
                                // avatarUploadResult.
                                _uiState.value = _uiState.value.copy(
                                    avatarUploadLoading = false
                                )
                            }

                            is Resource.ResourceSuccess -> {
                                val ephemeralUploadResponse = it.data
                                val slug =
                                    currentUser?.slug
                                val avatarToken = ephemeralUploadResponse?.ephemeralToken
                                // Without a known slug or a token in the response the avatar
                                // cannot be set, so loading ends and the upload success is left as
                                // the result.
                                if (slug == null || avatarToken == null) {
                                    _uiState.value = _uiState.value.copy(
                                        avatarUploadLoading = false
                                    )
                                    return@collectLatest
                                }

                                // updating avatar
                                viewModelScope.launch {
                                    // A failed avatar update replaces the stored upload success
                                    // with its error; a successful one leaves the upload success
                                    // in place.
                                    when (val result = JsonMapper.runInDispatcher(
                                        userRepository
                                    ) {
                                        setUserAvatar(userRepository, teamId, slug, avatarToken)
                                    }) {
                                        is Outcome.OutcomeError -> {
                                            _uiState.value = _uiState.value.copy(
                                                avatarUploadResult = Resource.ResourceError(
                                                    result.error
                                                )
                                            )
                                        }

                                        is Outcome.OutcomeSuccess -> Unit
                                    }
                                    // Loading ends only after the avatar update, not when the
                                    // upload finishes, so no new upload can start while the update
                                    // is pending.
                                    _uiState.value = _uiState.value.copy(
                                        avatarUploadLoading = false
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every field has a default, so UiState() is the state before the first user arrives and
     * before any edit or upload.
     */
    data class UiState(
        val name: String? = null,
        val nameInputValue: TextFieldValue? = null,
        val formattedNameInputValue: String? = null,
        val nameEditMode: Boolean = false,
        val nameEditLoading: Boolean = false,
        val nameEditResult: Outcome<User?>? = null,
        val initials: String? = null,
        val avatarUrl: String? = null,
        val avatarUploadLoading: Boolean = false,
        val avatarUploadResult: Resource<EphemeralUploadResponse>? = null,
    )

    /** [uiState] under the name TeamSettingsHome reads it by. */
    val uiStateFlow: StateFlow<UiState> get() = uiState
}
