package fr.syvator.app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.auth.LoginState
import results.AppError

/**
 * The form LoginFragment's content calls with the collected values, in [LoginScreenLambda]'s
 * order: the loading flag ([isLoading]), the error ([error]), the push/code message
 * ([errorCodeState]) and the screen state ([screenState]); each becomes the holder the
 * screen reads.
 */
@Composable
fun LoginFragment.LoginScreenLambda(
    isLoading: Boolean,
    error: AppError?,
    errorCodeState: Int?,
    screenState: LoginState,
) {
    val isLoadingState = remember(isLoading) { mutableStateOf(isLoading) }
    val errorState = remember(error) { mutableStateOf(error) }
    val pushErrorState = remember(errorCodeState) { mutableStateOf(errorCodeState) }
    val uiState = remember(screenState) { mutableStateOf(screenState) }
    LoginScreenLambda(this, isLoadingState, errorState, pushErrorState, uiState)()
}
