package app.ui.lock

import app.storage.AppEvent
import app.ui2.createSnackbarEvent
import kotlinx.coroutines.flow.update
import results.Outcome.OutcomeError
import results.Outcome.OutcomeSuccess

/**
 * On failure, the account state is replaced with a snackbar event that carries the error message.
 */
suspend fun PinCodeMandatoryViewModel.savePinCode(pin: String, confirmPin: String) {
    when (val result = sessionRepository.updatePinCode(pin, confirmPin)) {
        is OutcomeSuccess -> eventBus.post(AppEvent.AuthSync)
        is OutcomeError -> mutableAccountState.update {
            createSnackbarEvent(result.error.getErrorMessage())
        }
    }
}
