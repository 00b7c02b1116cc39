/*
 * Verifies a PIN for an account through the view model's session repository. On success it emits
 * an AuthSync event on the event bus. On error it clears the loading flag and puts the error's
 * message into the modal state.
 */
package app.ui.lock

import app.storage.AppEvent
import kotlinx.coroutines.flow.update

internal suspend fun PinCodeModalViewModel.PinLockCoroutine(viewModel: PinCodeModalViewModel, accountSlug: String, pinCode: String?) {
    val result = viewModel.sessionRepository.verifyPinCode(accountSlug, pinCode)
    result.dataOrNull?.let { viewModel.eventBus.emitAsync(AppEvent.AuthSync) }
    result.errorOrNull?.let { error ->
        viewModel.stateFlow.update {
            val state = it
            return@update state.copy(loading = false, error = error.errorMessage())
        }
    }
}
