/*
 * Stores a new PIN for an account through the session repository. On success it sends
 * ModalEffect.Dismiss on the event channel. On failure it clears loading and puts the error
 * message into the modal state.
 */
package app.ui.lock

import kotlinx.coroutines.flow.update

internal suspend fun PinCodeModalViewModel.SetPinCoroutine(viewModel: PinCodeModalViewModel, accountSlug: String, pinCode: String) {
    val result = viewModel.sessionRepository.updatePinCode(accountSlug, pinCode)
    result.dataOrNull?.let { viewModel.eventChannel.emit(ModalEffect.Dismiss) }
    result.errorOrNull?.let { error ->
        viewModel.stateFlow.update {
            val state = it
            return@update state.copy(loading = false, error = error.errorMessage())
        }
    }
}
