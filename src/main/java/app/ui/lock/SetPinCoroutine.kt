package app.ui.lock

import kotlinx.coroutines.flow.update

internal suspend fun PinCodeModalViewModel.SetPinCoroutine(viewModel: PinCodeModalViewModel, pin: String, confirmPin: String) {
    val result = viewModel.sessionRepository.updatePinCode(pin, confirmPin)
    result.data?.let { viewModel.eventChannel.emit(ModalEffect.Dismiss) }
    // An error clears loading and shows its message; success only emits Dismiss and leaves loading
    // set.
    result.error?.let { error ->
        viewModel.stateFlow.update {
            val state = it
            return@update state.copy(loading = false, error = error.errorMessage)
        }
    }
}
