package fr.syvator.app.ui.auth

import androidx.lifecycle.viewModelScope
import app.ui.auth.ContactOption
import app.ui.auth.LoginState
import app.ui.auth.LoginViewModel
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.domain.entities.DoubleAuthMethodResponse
import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.domain.entities.SsoActionResponse
import kotlinx.coroutines.flow.MutableStateFlow
import results.AppError
import results.Event
import results.Outcome

// The login screen's callbacks (the *Reference classes beside this file) name the view model's
// state under these names; each one is the view model's own holder or step.

/** The screen state the login content draws (LoginViewModel.screenState's holder). */
val LoginViewModel.state: MutableStateFlow<LoginState> get() = _screenState

/** The message shown beside a push/code step (LoginViewModel.pushError's holder, a string id). */
val LoginViewModel.remainingSeconds: MutableStateFlow<Int?> get() = _pushError

/** Whether a request runs (LoginViewModel.loading's holder). */
val LoginViewModel.isLoading: MutableStateFlow<Boolean> get() = _state

/** The double-auth method answer (with its request id) a code or push step runs under. */
var LoginViewModel.pendingDoubleAuth: DoubleAuthMethodResponse?
    get() = _doubleAuthMethod
    set(value) {
        _doubleAuthMethod = value
    }

/** The connect answer the login fragment was opened with (its "response" argument). */
val LoginViewModel.connectResponse: ConnectResponse? get() = response

/** The contact options to pick from; the push notification is not offered for a password recovery. */
fun LoginViewModel.doubleAuthItems(passwordRecovery: Boolean): ArrayList<ContactOption> =
    buildItems(skipNotification = passwordRecovery)

/** A typed double-auth code is checked at once. */
fun LoginViewModel.submitCode(code: String) = submitDoubleAuthCode(code)

/** Asks for a double-auth code through the picked contact option. */
fun LoginViewModel.selectDoubleAuthMethod(option: ContactOption) = requestDoubleAuthMethod(option)

/** Leaving the push notification step goes back to the method choice. */
fun LoginViewModel.cancelDoubleAuthPn() = reset()

/**
 * Asks the SSO provider [identifier] for its redirect address (as AuthViewModel.buildSsoRedirection
 * does) and publishes it on the navigation events, which LoginFragment opens; an error is shown.
 * The caller (AuthSsoRedirectReference) has set the loading flag, cleared here.
 */
suspend fun LoginViewModel.fetchSsoRedirection(identifier: String) {
    val request = SsoAction.BuildRedirection(sharedPreferencesHelper.environment.baseUrl()).request
    when (val result = externalSsoRepository.performSsoAction(identifier, request)) {
        is Outcome.OutcomeError -> _error.value = result.error as AppError?
        is Outcome.OutcomeSuccess<*> -> (result.data as? SsoActionResponse.Redirect)?.url?.let {
            _navigation.value = Event(it)
        }
    }
    _state.value = false
}
