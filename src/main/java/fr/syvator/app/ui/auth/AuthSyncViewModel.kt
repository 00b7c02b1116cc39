/*
 * Drives the auth-sync screen. An optional PIN lock step runs first, then the sync is handed to
 * the network executor, and the result becomes either navigation or an error in one StateFlow of
 * State. retry and resumeAuthSync keep the same order: lockSession must finish and leave lockError
 * null before doAuthSync runs. doAuthSync calls sessionRepository.syncAuth, and
 * validateSsoAndLogin then checks the pending SSO token before routing, while API errors map to
 * version errors or messages. The loading flag shared through the session repository is set when a
 * sync starts and cleared by showError, setVersionError or the final navigation in
 * validateSsoAndLogin.
 */
package fr.syvator.app.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fr.syvator.app.R

import fr.syvator.app.crypto.SecretStore

import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.domain.entities.SsoAuth

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.navigation2.AuthSyncParams
import app.navigation2.Destination
import app.navigation2.Router

import app.repository.SessionRepository
import app.repository.SsoRepository

import resource.toResource

import results.AppError
import results.Outcome

import app.ui.auth.NetworkClient

import app.text.StringResource

import timber.log.Timber

class AuthSyncViewModel(
    internal val authSyncExecutor: NetworkClient,
    private val externalSsoRepository: SsoRepository,
    internal val router: Router,
    private val securitySecretProvider: SecretStore,
    private val sessionRepository: SessionRepository,
) : ViewModel() {

    /**
     * Set from outside before a sync. Its ssoAuth feeds the CSRF validation, and its error is
     * shown instead of syncing on the first doAuthSync call.
     */
    var pendingAuth: AuthSyncParams? = null

    sealed class AuthSyncError {
        data object VersionError : AuthSyncError()
        data object BetaVersionError : AuthSyncError()
    }

    /**
     * Only lockLoading and lockError come from the lock step. showError and setVersionError
     * replace the whole State, so each leaves the other error field and the lock fields at their
     * defaults.
     */
    data class State(
        val lockLoading: Boolean = false,
        val lockError: StringResource? = null,
        val error: StringResource? = null,
        val ssoError: StringResource? = null,
        val versionError: AuthSyncError? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()
    /**
     * Loading holder shared through the session repository. This class sets it true when a sync
     * starts and false through showError, setVersionError or the final navigation.
     */
    val loadingState = sessionRepository.sessionDataSource

    /**
     * Makes the pending error from pendingAuth show only once. The first doAuthSync call shows it
     * and returns, and later calls, such as from retry, run the real sync.
     */
    private var syncStarted = false
    private var syncJob: Job? = null

    fun retry() {
        // getAndIncrement returns the value from before the increment, so the log shows the count
        // as it was when this retry began.
        val attempts = sessionRepository.activeSessionCount.getAndIncrement()
        Timber.d("Auth-sync retry: attempt $attempts")

        viewModelScope.launch {
            lockSession()
            // A non-null lockError means the PIN check failed for a reason other than a 401. The
            // sync is then skipped and the error stays on screen.
            if (_state.value.lockError == null) {
                authSyncExecutor.execute {
                    doAuthSync()
                }
            }
        }
    }

    private suspend fun lockSession() {
        _state.update { it.copy(lockError = null) }

        // With no PIN requirement or no stored last account there is nothing to lock, so lockError
        // stays cleared and the sync may proceed.
        if (!sessionRepository.shouldRequirePinCode()) return
        val lastAccount =
            securitySecretProvider.flow.value.lastAccount ?: return

        _state.update { it.copy(lockLoading = true, lockError = null) }
        // On success, and on a 401, lockLoading stays true here. It is cleared later when
        // doAuthSync resets the state to State().
        when (val result = sessionRepository.verifyPinCode(lastAccount, null)) {
            is Outcome.OutcomeError -> {
                when (result.error) {
                    // A rejected PIN (401) leaves the state untouched
                    is AppError.ApiError if (result.error as AppError.ApiError).exception.code() == 401 -> {}

                    else -> {
                        Timber.e(result.error.exception, "Failed to lock session")
                        _state.update {
                            it.copy(
                                lockLoading = false,
                                lockError = result.error.errorMessage()?.toResource()
                            )
                        }
                    }
                }
            }

            is Outcome.OutcomeSuccess -> {}
        }
    }

    private suspend fun doAuthSync() {
        val auth = pendingAuth?.ssoAuth
        val pendingError = pendingAuth?.error
        // Example: pendingAuth carries an error and syncStarted is false, so the error is shown
        // and no request is made. A second call with the same pendingAuth skips this branch and
        // syncs.
        if (pendingError != null && !syncStarted) {
            syncStarted = true
            _state.update { it.copy(error = pendingAuth?.error?.toResource()) }
            return
        }
        loadingState.updateIsLoading(true)
        // Resets every field, which clears lockLoading and any earlier errors before the request.
        _state.update { State() }
        val authResult = sessionRepository.syncAuth()
        // A null account is only logged. Validation and navigation still go ahead.
        authResult.dataOrNull?.let { result ->
            if (result.account == null) {
                Timber.wtf("Auth-sync done but account is null")
            }
            validateSsoAndLogin(auth, result.externalAuth)
        }
        // The server error types "appUpdateRequired" and "appBetaUpdateRequired" select the
        // version errors. Any other API error shows the server message, which may be null.
        when (val error = authResult.errorOrNull) {
            is AppError.ApiError if error.error?.type == "appUpdateRequired" -> {
                setVersionError(AuthSyncError.VersionError)
            }

            is AppError.ApiError if error.error?.type == "appBetaUpdateRequired" -> {
                setVersionError(AuthSyncError.BetaVersionError)
            }

            is AppError.ApiError -> showError(error.errorMessage()?.toResource())

            is AppError.NetworkError -> {
                showError(StringResource(R.string.auth_sync_network_error_text))
            }

            is AppError.UnknownError -> {
                showError(StringResource(R.string.auth_sync_unknown_error_text))
            }

            null -> Unit
        }
    }

    private suspend fun validateSsoAndLogin(
        auth: SsoAuth?,
        externalAuth: AuthSyncResponse.ExternalAuth?,
    ) {
        // Without an SSO token, validation is skipped and control goes straight to the final
        // navigation below.
        auth?.also { auth ->
            when (
                val validateResult = externalSsoRepository.performSsoAction(
                    redirectTo = auth.provider,
                    body = SsoAction.ValidateCsrf(auth.token).request,
                )
            ) {
                is Outcome.OutcomeSuccess -> {
                    val response = validateResult.data
                    val account = (response as? SsoActionResponse.Login)?.account
                    // Only a login response whose account needs no second factor leads to
                    // Destination.AuthSync(), and the loading flag is left set on that path. Any
                    // other success, such as a non-login response or one with doubleAuth set,
                    // falls through to the normal navigation.
                    if (account != null && account.doubleAuth == null) {
                        router.navigateTo(Destination.AuthSync())
                        return
                    }
                }

                is Outcome.OutcomeError -> {
                    // A failed CSRF check shows its message and stops without navigating.
                    showError(validateResult.error.errorMessage()?.toResource())
                    return
                }
            }
        }
        // Done
        loadingState.updateIsLoading(false)
        // Reached when there was no token, or when validation succeeded without a completed
        // single-factor login.
        router.navigateOnAuthSync(externalAuth)
    }

    private fun showError(error: StringResource?) {
        _state.update { State(error = error) }
        loadingState.updateIsLoading(false)
    }

    private fun setVersionError(error: AuthSyncError) {
        _state.update { State(versionError = error) }
        loadingState.updateIsLoading(false)
    }

    /**
     * The watcher over the router's pending auth-syncs (WatchPendingAuthSyncCoroutine) that
     * AuthSyncFragment starts in onResume and cancels in onPause.
     */
    var pendingSyncJob: Job? = null

    /**
     * Completes once the session lock step that a sync runs after (as in [retry]) is done; each
     * pending auth-sync (PendingAuthSyncCoroutine) awaits it before [resumeAuthSync].
     */
    internal val syncReady: Deferred<Unit> = viewModelScope.async { lockSession() }

    /**
     * Runs the auth-sync for [pendingAuth] through the executor (which cancels a running one), as
     * [retry] does after the lock step, and only if that step left no error.
     */
    internal suspend fun resumeAuthSync() {
        // Uses the same guard as retry, so a lock error from the earlier lock step blocks the
        // sync.
        if (_state.value.lockError == null) {
            authSyncExecutor.execute {
                doAuthSync()
            }
        }
    }

    /**
     * The "continue to the app" button (AuthSyncScreen's redirect): stops the loading state, then
     * navigates as a finished sync with no external auth would.
     */
    fun emergencyRedirect() {
        viewModelScope.launch(block = app.ui.auth.EmergencyRedirectCoroutine(this))
    }
}
