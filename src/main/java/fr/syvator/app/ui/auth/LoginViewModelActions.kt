package fr.syvator.app.ui.auth

import androidx.lifecycle.viewModelScope
import app.ui.auth.ContactOption
import app.ui.auth.LoginState
import app.ui.auth.LoginViewModel
import app.ui.auth.runSsoRedirection
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.domain.entities.DoubleAuthMethodResponse
import kotlinx.coroutines.flow.MutableStateFlow

// The login screen's callbacks (the *Reference classes beside this file) name the view model's
// state under these names; each one is the view model's own holder or step.

/** The screen state the login content draws (LoginViewModel.screenState's holder). */
val LoginViewModel.state: MutableStateFlow<LoginState> get() = _screenState

/** Whether a request runs (LoginViewModel.loading's holder). */
val LoginViewModel.isLoading: MutableStateFlow<Boolean> get() = _loading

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
 * Asks the SSO provider [identifier] for its redirect address and publishes it on the navigation
 * events, which LoginFragment opens: runSsoRedirection (the caller,
 * AuthSsoRedirectReference, has set the loading flag, cleared there).
 */
suspend fun LoginViewModel.fetchSsoRedirection(identifier: String) = runSsoRedirection(identifier)
