/*
 * Drives the unlock screen for a locked session. It reads the session from saved state, checks the
 * stored secret entry once to decide whether biometric unlock is offered, and turns dispatched
 * events into PIN checks against the session repository. A successful check emits AuthSync on the
 * event bus. A failure is kept in errors as a snackbar event until the UI consumes it. Once
 * ForgotPinCode sets isLogout, no further unlock request is sent.
 */
package fr.syvator.app.ui.lock

import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.crypto.SecretStore
import fr.syvator.app.domain.entities.AuthSyncResponse
import app.repository.SessionRepository
import app.storage.AppEvent
import app.storage.PdlbEventBus
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import app.ui2.createSnackbarEvent
import app.ui.lock.UnlockSessionState
import app.ui.lock._onBiometrySuccess
import app.ui.lock.forgotPinCode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UnlockSessionViewModel(
    savedStateHandle: SavedStateHandle,
    private val eventBus: PdlbEventBus,
    private val securitySecretProvider: SecretStore,
    internal val sessionRepository: SessionRepository,
) : ViewModel(), StateMachine<UnlockEvent> {
    /**
     * Construction throws when the "session" argument is absent, so every other member can rely on
     * session being non-null.
     */
    val session = savedStateHandle.get<AuthSyncResponse.LockedSession>("session")
        ?: throw IllegalStateException("session arg not found")

    /**
     * Null means no pending error. It holds at most one event, and a newer failure replaces an
     * older one.
     */
    private val mutableErrors = MutableStateFlow<PlSnackbarEvent?>(null)
    val errors = mutableErrors.asStateFlow()

    private val mutableState: MutableStateFlow<UnlockSessionState> = MutableStateFlow(
        UnlockSessionState(false, false)
    )
    val state = mutableState.asStateFlow()

    /**
     * Never emits; collectors complete at once.
     */
    val effects = emptyFlow<UnlockEvent>()

    private val events = MutableSharedFlow<UnlockEvent>()
    val eventsChannel = events.asSharedFlow()

    /** The stored PIN after a biometric success, shown in the PIN field. */
    internal val unlockChannel = MutableSharedFlow<String>()
    val pinCodeFlow = unlockChannel.asSharedFlow()

    init {
        // Reads a single snapshot of the store. Later changes to the flow do not recompute
        // hasBiometryPinCode.
        val entry = securitySecretProvider.flow.value.entries[session.slug]
        val pinCode = entry?.pinCode
        // A stored code made only of zeros does not count as a real pin code
        val hasPinCode = !pinCode.isNullOrBlank() && pinCode != "0".repeat(pinCode.length)
        // Example: biometryEnabled true with pin "1234" gives true. A missing entry or
        // biometryEnabled false gives false.
        mutableState.update {
            it.copy(
                hasBiometryPinCode = entry?.biometryEnabled == true && hasPinCode
            )
        }
    }

    override fun dispatch(event: UnlockEvent) {
        when (event) {
            is UnlockEvent.ForgotPinCode -> {
                // isLogout is set before the launch, so any Unlock or biometric success dispatched
                // afterwards is dropped by the guard in unlock.
                mutableState.update {
                    it.copy(
                        isLogout = true,
                        hasBiometryPinCode = false
                    )
                }
                viewModelScope.launch {
                    forgotPinCode()
                }
            }

            is UnlockEvent.OnBiometrySuccess -> {
                // If the slug has no entry or no stored pin, the biometric success does nothing.
                securitySecretProvider.flow.value.entries[session.slug]?.pinCode?.let { pinCode ->
                    viewModelScope.launch {
                        _onBiometrySuccess(pinCode)
                    }
                    // Starts right away, alongside the coroutine above; nothing orders the two.
                    unlock(
                        code = pinCode,
                    )
                }
            }

            is UnlockEvent.Unlock -> {
                unlock(
                    code = event.code,
                )
            }
        }
    }

    private fun unlock(code: String) {
        // Checked when unlock is called, not after the request returns.
        if (!mutableState.value.isLogout) {
            viewModelScope.launch {
                val result = sessionRepository.requestPinCode(
                    pdlbAccountSlug = session.slug,
                    pinCode = code,
                )
                // Data and error are checked independently, so each present value is acted on.
                if (result.dataOrNull != null) {
                    eventBus.emitAsync(AppEvent.AuthSync)
                }
                result.errorOrNull?.let { error ->
                    mutableErrors.update {
                        createSnackbarEvent(message = error.errorMessage())
                    }
                }
            }
        }
    }

    /**
     * A StateFlow replays its current value to new collectors, so clearing it stops the same error
     * from being shown again.
     */
    fun onPlSnackbarEventConsumed() {
        mutableErrors.value = null
    }

    /** The snackbar host's form: whatever the snackbar's result, the error is cleared. */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) = onPlSnackbarEventConsumed()
}
