package authui

import androidx.compose.runtime.Composable
import app.ui.auth.LoginFormCallbacks
import app.ui.auth.LoginState
import io.github.brarotro.kotoseform.Form

/**
 * The login screen after the identifier step, under the name and parameters LoginContentLambda
 * calls: the project's crossfade of the steps, app.ui.auth.RecoverPasswordContent (AuthScreens),
 * whose first three values are the loading flag that disables the steps, the error shown as the
 * title and the push message's string id shown under it.
 */
@Composable
fun RecoverPasswordContent(
    isLoading: Boolean,
    error: String?,
    pushError: Int?,
    state: LoginState,
    loginForm: Form,
    callbacks: LoginFormCallbacks,
) = app.ui.auth.RecoverPasswordContent(isLoading, error, pushError, state, loginForm, callbacks)
