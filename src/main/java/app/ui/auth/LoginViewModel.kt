package app.ui.auth

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.Composable
import app.ui.auth.ContactOption.Email
import app.ui.auth.ContactOption.Notification
import app.ui.auth.ContactOption.Phone
import app.storage.PdlbEventBus
import app.storage.SharedPreferencesHelper
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.domain.entities.DoubleAuthMethodRequest
import fr.syvator.app.domain.entities.DoubleAuthMethodResponse
import fr.syvator.app.domain.entities.RecoverPasswordUpdateRequest
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.domain.websocket.BalancerWsMessageToSend
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.navigation2.Destination
import app.navigation2.Router
import app.repository.doubleAuthMethod
import app.repository.BalancerRepository
import app.repository.SsoRepository
import app.repository.DoubleAuthCoordinator
import results.AppError
import results.Event
import results.Outcome.OutcomeError
import results.Outcome.OutcomeSuccess
import app.networking.BalancerWebSocketManager

class LoginViewModel(
    savedStateHandle: SavedStateHandle,
    internal val balancerWebSocketManager: BalancerWebSocketManager,
    internal val balancerRepository: BalancerRepository,
    internal val eventBus: PdlbEventBus,
    internal val externalSsoRepository: SsoRepository,
    private val notificationDoubleAuthRepository: DoubleAuthCoordinator,
    internal val router: Router,
    internal val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {
    /**
     * Read from saved state under the key "response"; it may be null, and when present its emails
     * and phones seed the first DoubleAuth, and its slug is needed by login and reset.
     */
    internal val response = savedStateHandle.get<ConnectResponse>("response")

    /**
     * Always replaced as a whole, never changed in place. Its lockerKey starts empty, so
     * submitDoubleAuthCode and requestDoubleAuthMethod do nothing until init, the SSO account
     * collector or a login with double auth supplies a key.
     */
    private var _doubleAuth = DoubleAuth(emails = response?.emails ?: emptyList(), phones = response?.phones ?: emptyList())
    internal val _loading = MutableStateFlow(false)
    internal val _error = MutableStateFlow<AppError?>(null)
    internal val _pushError = MutableStateFlow<Int?>(null)
    internal val _screenState = MutableStateFlow<LoginState>(LoginState.Login)
    /**
     * Holds the push timeout countdown started in doubleAuthMethod; reset and a push denial cancel
     * it.
     */
    private var timerJob: Job? = null
    /**
     * The last successful method response; reset sends its requestId over the websocket to cancel
     * the pending push, then clears it.
     */
    internal var _doubleAuthMethod: DoubleAuthMethodResponse? = null

    val loading: MutableStateFlow<Boolean> = _loading

    /** The recovery form's submit button is enabled while no request runs. */
    val isSubmitEnabled: Boolean get() = !_loading.value
    val error: MutableStateFlow<AppError?> = _error
    val pushError: MutableStateFlow<Int?> = _pushError
    val screenState: MutableStateFlow<LoginState> = _screenState
    val ssoAccount: StateFlow<SsoActionResponse.Login.Account?> = externalSsoRepository.sessionRepository.codeView

    internal val _navigation = MutableLiveData<Event<String>>()
    val navigation: LiveData<Event<String>> = _navigation

    /**
     * Clears the SSO session state when the view model is destroyed; the same reset also runs
     * before each move to AuthSync.
     */
    override fun onCleared() {
        externalSsoRepository.sessionRepository.reset()
    }

    /**
     * Picks the starting screen from saved-state arguments in priority order: an account without a
     * password, then a default password that is logged in at once, then external auth data.
     * Example: hasPassword false wins even if defaultPassword is set. With none of these, the
     * screen stays Login.
     */
    init {
        val defaultPassword = savedStateHandle.get<String>("defaultPassword")
        val externalAuthDto = savedStateHandle.get<AuthSyncResponse.ExternalAuth>("externalAuth")
        if (response?.hasPassword == false) {
            _screenState.value = LoginState.LoginNoPassword(externalSsoRepository.sessionRepository.sessionView.value)
        } else if (defaultPassword != null) {
            login(defaultPassword)
        } else if (externalAuthDto != null) {
            _doubleAuth = DoubleAuth(
                lockerKey = externalAuthDto.lockerKey,
                emails = externalAuthDto.emails,
                phones = externalAuthDto.phones,
                sessions = externalAuthDto.sessions
            )
            // With known sessions a push request starts at once; otherwise the method list is
            // shown, and buildItems leaves out Notification since sessions is empty.
            if (externalAuthDto.sessions.isNotEmpty()) {
                requestDoubleAuthMethod(Notification())
            } else {
                _screenState.value = LoginState.LoginMethod(accountBlockedMessage = null, dataSource = buildItems(false), passwordRecovery = false)
            }
        }
        // Three collectors run for the life of the view model, reacting to the shared coordinator
        // and the SSO repository.
        viewModelScope.launch {
            launch {
                // Codes received by push notification are submitted while the push screen is shown
                notificationDoubleAuthRepository.pendingToken.asStateFlow().filterNotNull().collect { code ->
                    if (_screenState.value is LoginState.DoubleAuthPushNotif) {
                        submitDoubleAuthCode(code)
                    }
                }
            }
            launch {
                // A false value, such as the one reset writes, is ignored. A true value stops the
                // countdown, sets the denial message id and falls back to the method list.
                notificationDoubleAuthRepository.pushDenied.asStateFlow().collect { isDenied ->
                    if (isDenied) {
                        timerJob?.cancel()
                        _pushError.value = R.string.auth_double_auth_push_notif_denied
                        _screenState.value = LoginState.LoginMethod(accountBlockedMessage = null, dataSource = buildItems(false), passwordRecovery = false)
                    }
                }
            }
            // One-shot: waits for the first non-null SSO account. Only an account carrying
            // doubleAuth data replaces _doubleAuth and then requests a push.
            launch {
                val account: SsoActionResponse.Login.Account? =
                    externalSsoRepository.sessionRepository.codeView.filterNotNull().first()
                account?.doubleAuth?.let {
                    _doubleAuth = DoubleAuth(it.lockerKey, it.emails, it.phones, it.sessions)
                    _screenState.value = LoginState.LoginMethod(accountBlockedMessage = null, dataSource = buildItems(false), passwordRecovery = false)
                    // If no push token is known, doubleAuthMethod returns early, so the method
                    // list set just above stays on screen.
                    requestDoubleAuthMethod(Notification())
                }
            }
        }
    }

    /**
     * Built on first access, which happens when submitRecoverPassword reads form.value.
     */
    internal val form = lazy {
        form {
            +group(GroupBuilderAction(0, this@LoginViewModel))
        }
    }

    /**
     * Without a slug from the connect response or the SSO account, reset returns at once and
     * changes nothing, not even the timer. Otherwise it cancels the push on the server when a
     * request id is known. It then clears the coordinator flows so that the collectors in init
     * ignore them.
     */
    fun reset() {
        val slug = response?.slug ?: ssoAccount.value?.slug ?: return
        timerJob?.cancel()
        _doubleAuthMethod?.requestId?.let {
            balancerWebSocketManager.sendMessage(BalancerWsMessageToSend.PushDoubleAuthCancel(
                BalancerWsMessageToSend.PushDoubleAuthCancel.Data(it, slug)
            ))
        }
        _doubleAuthMethod = null
        notificationDoubleAuthRepository.pendingToken.value = null
        notificationDoubleAuthRepository.pushDenied.value = false
        notificationDoubleAuthRepository.currentRequestId.value = null
        notificationDoubleAuthRepository.pushState.value = null
        _error.value = null
        _pushError.value = null
        _screenState.value = LoginState.LoginMethod(accountBlockedMessage = null, dataSource = buildItems(false), passwordRecovery = false)
    }

    fun submitDoubleAuthCode(code: String) {
        // ifBlank with return exits submitDoubleAuthCode when the key is blank, so no request
        // starts; a non-blank key is passed on through let.
        _doubleAuth.lockerKey.ifBlank { return }.let {
            viewModelScope.launch {
                doubleAuth(it, code)
            }
        }
    }

    /**
     * Loading is on for the whole call. On failure the error is shown and the screen stays; on
     * success the SSO session is reset before navigating to AuthSync.
     */
    private suspend fun doubleAuth(lockerKey: String, code: String) {
        _loading.value = true
        _error.value = null
        _pushError.value = null
        when (val result = balancerRepository.doubleAuth(lockerKey, code)) {
            is OutcomeError -> _error.value = result.error
            is OutcomeSuccess -> {
                externalSsoRepository.sessionRepository.reset()
                router.navigateTo(Destination.AuthSync())
            }
        }
        _loading.value = false
    }

    fun requestDoubleAuthMethod(option: ContactOption) {
        val lockerKey = _doubleAuth.lockerKey.ifBlank { return }
        viewModelScope.launch {
            doubleAuthMethod(option, viewModelScope, lockerKey)
        }
    }

    /**
     * The scope parameter shadows the property of the same name; the timeout job is launched in
     * whichever scope is passed in. For Notification, a missing push token returns before any
     * state changes.
     */
    private suspend fun doubleAuthMethod(option: ContactOption, viewModelScope: CoroutineScope, lockerKey: String) {
        val value = when (option) {
            is Email -> option.email
            is Notification -> notificationDoubleAuthRepository.pushToken.asStateFlow().value ?: return
            is Phone -> option.phone
        }
        val body = DoubleAuthMethodRequest(value, lockerKey, option.type)
        _loading.value = true
        _error.value = null
        _pushError.value = null
        val result = balancerRepository.doubleAuthMethod(body)
        when (result) {
            is OutcomeError -> _error.value = result.error
            is OutcomeSuccess -> {
                _doubleAuthMethod = result.data
                // Shares the request id through the coordinator; reset clears it again.
                notificationDoubleAuthRepository.currentRequestId.value = result.data.requestId
                // The push screen is used only when the response carries both
                // verificationIdentifier and timeout. Otherwise a code was sent, and the code
                // entry screen shows the option type and the chosen email or phone.
                if (result.data.verificationIdentifier != null && result.data.timeout != null) {
                    // The identifier is decoded as Base64 image bytes. Any exception yields a null
                    // bitmap, and the push screen is still shown.
                    val pushNotifQrCode: Bitmap? = try {
                        Base64.decode(result.data.verificationIdentifier, Base64.DEFAULT)
                            .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                    } catch (e: Throwable) { null }
                    timerJob = viewModelScope.launch {
                        // The timeout is in seconds: 90 gives delay(90000), after which reset
                        // returns to the method list and cancels the push.
                        result.data.timeout?.let { delay(it * 1000L) }
                        reset()
                    }
                    _screenState.value = LoginState.DoubleAuthPushNotif(pushNotifQrCode, _doubleAuth.sessions)
                } else {
                    _screenState.value = LoginState.DoubleAuthByCode(option.type, value)
                }
            }
        }
        _loading.value = false
    }

    fun login(password: String) {
        // Without a slug in the saved response, nothing is sent.
        val slug = response?.slug ?: return
        viewModelScope.launch { login(slug, password) }
    }

    private suspend fun login(slug: String, password: String) {
        // A blank password skips the request with no state change.
        if (password.isBlank()) return
        _loading.value = true
        _error.value = null
        _pushError.value = null
        val result = balancerRepository.login(slug, password)
        when (result) {
            is OutcomeError -> {
                if (result.error is AppError.ApiError) {
                    val error = result.error.error
                    // A "MustChangePassword" API error opens the method list in recovery mode,
                    // without Notification and with the server message. The error is then set
                    // below, as for every failure.
                    if (error?.type == "MustChangePassword") {
                        _screenState.value = LoginState.LoginMethod(
                            accountBlockedMessage = result.error.errorMessage(),
                            dataSource = buildItems(true),
                            passwordRecovery = true
                        )
                    }
                }
                _error.value = result.error
            }
            is OutcomeSuccess -> {
                // Missing fields become empty values; an empty lockerKey makes the following
                // double-auth calls return early. Null or empty sessions lead to the method list,
                // and otherwise a push is requested.
                if (result.data.doubleAuth == true) {
                    _doubleAuth = DoubleAuth(
                        result.data.lockerKey ?: "",
                        result.data.emails ?: listOf(),
                        result.data.phones ?: listOf(),
                        result.data.sessions ?: listOf()
                    )
                    if (result.data.sessions.isNullOrEmpty()) {
                        _screenState.value = LoginState.LoginMethod(accountBlockedMessage = null, dataSource = buildItems(false), passwordRecovery = false)
                    } else {
                        requestDoubleAuthMethod(Notification())
                    }
                } else {
                    externalSsoRepository.sessionRepository.reset()
                    router.navigateTo(Destination.AuthSync())
                }
            }
        }
        _loading.value = false
    }

    internal fun submitRecoverPassword() {
        // Runs only while the recovery form screen is shown, since that state supplies the
        // lockerKey and token for the request.
        val recoveryForm = _screenState.value as? LoginState.PasswordRecoveryForm ?: return
        val formModel = form.value
        // An empty validation result means every field passed.
        if (formModel.validate().isEmpty()) {
            val password = formModel.allValues()["password"] as? String ?: return
            _loading.value = true
            // Evaluated after loading is set, so the button's enabled state is refreshed while the
            // request runs.
            formModel.getFieldByTag("recoverPasswordButton")?.evaluateEnabled()
            val request = RecoverPasswordUpdateRequest(
                lockerKey = recoveryForm.lockerKey,
                password = password,
                token = recoveryForm.token
            )
            viewModelScope.launch {
                // Qualified call to the package-level function of the same name. Loading is
                // cleared only after it returns.
                app.ui.auth.submitRecoverPassword(this@LoginViewModel, request)
                _loading.value = false
            }
        }
    }

    /**
     * Order is phones, then emails, then at most one Notification, with indexes counted per list.
     * Example: two phones, one email and some sessions give [Phone 0, Phone 1, Email 0,
     * Notification]. With skipNotification or no sessions, the Notification entry is left out.
     */
    internal fun buildItems(skipNotification: Boolean = false): ArrayList<ContactOption> {
        val emails = _doubleAuth.emails.mapIndexed { index, email -> Email(email, index, false) }
        val phones = _doubleAuth.phones.mapIndexed { index, phone -> Phone(phone, index, false) }
        val notification = if (skipNotification || _doubleAuth.sessions.isEmpty()) listOf()
            else listOf(Notification("", selected = false))
        return ArrayList(phones + emails + notification)
    }

    companion object {
        /** The recovery form's submit button. */
        val ButtonAppearance: @Composable () -> ButtonFieldAppearance = ButtonFieldAppearance.default
    }

    /**
     * The key and contact lists for the second factor; with all defaults, every double-auth
     * request is skipped and buildItems returns an empty list.
     */
    data class DoubleAuth(
        val lockerKey: String = "",
        val emails: List<String> = listOf(),
        val phones: List<String> = listOf(),
        val sessions: List<String> = listOf()
    )

    /**
     * The moves LoginFragment's navigation observer tells apart (read there only): to the SSO
     * double authentication, the auth team list, the auth sync with an error, the external login.
     * The view model publishes plain strings on [navigation] (the SSO redirect address, see
     * fetchSsoRedirection), so nothing here is built yet.
     */
    sealed interface NavigationEvent {
        data class NavigateToDoubleAuth(val user: SsoActionResponse.Login.Account?) : NavigationEvent
        data class NavigateToAuthTeamList(val connectResponse: ConnectResponse, val defaultPassword: String?) : NavigationEvent
        data class NavigateToSyncWithError(val eventTypeWithError: String?, val analyticsTransactionId: String?) : NavigationEvent
        data class NavigateToExternalLogin(val loginExtInfo: AuthSyncResponse.ExternalAuth?) : NavigationEvent
    }
}
