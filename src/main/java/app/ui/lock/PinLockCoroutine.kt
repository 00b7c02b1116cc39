package app.ui.lock

import app.storage.AppEvent
import kotlinx.coroutines.flow.update

internal suspend fun PinCodeModalViewModel.PinLockCoroutine(viewModel: PinCodeModalViewModel, firstPin: String, secondPin: String) {
    val result = viewModel.sessionRepository.verifyPinCode(firstPin, secondPin)
    result.data?.let { viewModel.eventBus.dispatch(AppEvent.AuthSync) }
    // An error clears loading and shows its message; success dispatches AuthSync and leaves
    // loading untouched.
    result.error?.let { error ->
        viewModel.stateFlow.update {
            val state = it
            return@update state.copy(loading = false, error = error.errorMessage)
        }
    }
}
