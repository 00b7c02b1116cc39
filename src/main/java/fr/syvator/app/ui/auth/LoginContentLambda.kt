/*
 * Renders the password-recovery and login content from four state holders plus the view model's
 * form, and wires each user action to a wrapper around the login view model. The wrappers are
 * remembered per view model instance, so recomposition caused by state changes keeps the same
 * callback objects. Control flows down as plain values and back up only through
 * LoginFormCallbacks.
 */
package fr.syvator.app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.auth.LoginFormCallbacks
import app.ui.auth.LoginState
import authui.RecoverPasswordContent
import results.AppError

class LoginContentLambda(
    private val fragment: LoginFragment,
    private val isLoading: MutableState<Boolean>,
    private val error: MutableState<AppError?>,
    private val pushError: MutableState<Int?>,
    private val uiState: MutableState<LoginState>,
) {
    @Composable
    operator fun invoke() {
        // Each .value read here subscribes this composable to that holder, so a change to
        // isLoading, error, pushError, uiState or the view model's form recomposes it;
        // errorMessage() is called again on each composition.
        RecoverPasswordContent(
            isLoading = isLoading.value,
            error = error.value?.errorMessage(),
            pushError = pushError.value,
            state = uiState.value,
            loginForm = fragment.viewModel.form.value,
            callbacks =
                LoginFormCallbacks(
                    onLogin =
                        remember(fragment.viewModel) {
                            // Every callback below is keyed on fragment.viewModel, so a replaced
                            // view model gets fresh wrappers bound to it instead of the old
                            // receiver.
                            LoginEmailReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onSsoRedirect =
                        remember(fragment.viewModel) {
                            // This wrapper checks and sets the view model's isLoading field before
                            // launching, so repeated SSO taps during a fetch are ignored.
                            AuthSsoRedirectReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onRecoverPasswordClick =
                        remember(fragment.viewModel) {
                            // Recovery clears error and pushError, then switches the state to
                            // LoginMethod with the flag true.
                            RecoverPasswordReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onCodeChanged =
                        remember(fragment.viewModel) {
                            CodeChangedReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onCancelDoubleAuthPn =
                        remember(fragment.viewModel) {
                            CancelDoubleAuthPnReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onCancelDoubleAuth =
                        remember(fragment.viewModel) {
                            CancelDoubleAuthReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onLoginMethodSelected =
                        remember(fragment.viewModel) {
                            // The Boolean passed with the chosen option decides between password
                            // recovery (true) and double-auth method selection (false).
                            LoginMethodSelectedReference(
                                receiver = fragment.viewModel,
                            )
                        },
                ),
        )
    }
}
