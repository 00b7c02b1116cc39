/*
 * Wraps the login content in a Material Surface painted with the theme's background colour,
 * passing the same state holders through unchanged.
 */
package fr.syvator.app.ui.auth

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.auth.LoginState
import results.AppError

class LoginScreenLambda(
    private val fragment: LoginFragment,
    private val isLoading: MutableState<Boolean>,
    private val error: MutableState<AppError?>,
    private val pushError: MutableState<Int?>,
    private val uiState: MutableState<LoginState>,
) {
    @Composable
    operator fun invoke() {
        val backgroundColor = MaterialTheme.colorScheme.background
        // The content lambda builds a new LoginContentLambda on every composition and invokes it
        // at once; it keeps no state itself, so only the callbacks remembered inside it persist
        // across recompositions.
        Surface(
            color = backgroundColor,
            content = {
                LoginContentLambda(
                    fragment = fragment,
                    isLoading = isLoading,
                    error = error,
                    pushError = pushError,
                    uiState = uiState,
                )()
            },
        )
    }
}
