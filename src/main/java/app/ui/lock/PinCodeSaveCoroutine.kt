package app.ui.lock

import app.storage.AppEvent
import app.ui2.createSnackbarEvent
import fr.syvator.app.ui.lock.PinCodeMandatoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import results.Outcome.OutcomeError
import results.Outcome.OutcomeSuccess

/**
 * Saves [pin] for the account [slug]. On failure, the state gets a snackbar event that carries the
 * error message.
 */
internal fun PinCodeSaveCoroutine(
    viewModel: PinCodeMandatoryViewModel,
    slug: String,
    pin: String,
): suspend CoroutineScope.() -> Unit = {
    when (val result = viewModel.sessionRepository.updatePinCode(slug, pin)) {
        is OutcomeSuccess -> viewModel.eventBus.send(AppEvent.AuthSync)
        is OutcomeError -> viewModel.mutableUiState.update {
            it.copy(snackbarEvent = createSnackbarEvent(result.error.errorMessage()))
        }
    }
}
