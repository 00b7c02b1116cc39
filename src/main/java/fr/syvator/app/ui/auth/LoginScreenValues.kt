package fr.syvator.app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.auth.LoginState
import results.AppError

/**
 * The form LoginFragment's content calls with the collected values, in [LoginScreenLambda]'s
 * order: the loading flag ([members]), the error ([defaultPassword]), the push/code message
 * ([errorCodeState]) and the screen state ([shouldGoDoubleAuth]); each becomes the holder the
 * screen reads.
 */
@Composable
fun LoginFragment.LoginScreenLambda(
    members: Boolean,
    defaultPassword: AppError?,
    errorCodeState: Int?,
    shouldGoDoubleAuth: LoginState,
) {
    val isLoading = remember(members) { mutableStateOf(members) }
    val error = remember(defaultPassword) { mutableStateOf(defaultPassword) }
    val remainingSeconds = remember(errorCodeState) { mutableStateOf(errorCodeState) }
    val uiState = remember(shouldGoDoubleAuth) { mutableStateOf(shouldGoDoubleAuth) }
    LoginScreenLambda(this, isLoading, error, remainingSeconds, uiState)()
}
