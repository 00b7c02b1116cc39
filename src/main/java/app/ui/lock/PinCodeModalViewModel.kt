package app.ui.lock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.AccountStateHolder
import app.repository.SessionRepository
import app.storage.AppModalManager
import app.storage.PdlbEventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The PIN sheet (PinCodeModalBottomSheetFragment): in Lock mode it locks the current account,
 * with its saved PIN or a typed one; in Set mode it saves the typed PIN and closes the sheet.
 * A PIN is sent once [PIN_LENGTH] digits are typed.
 */
class PinCodeModalViewModel(
    private val accountDataSource: AccountStateHolder,
    internal val eventBus: PdlbEventBus,
    internal val sessionRepository: SessionRepository,
    private val appModalManager: AppModalManager,
) : ViewModel() {

    internal val stateFlow = MutableStateFlow(PinCodeModalState())
    val state: StateFlow<PinCodeModalState> = stateFlow.asStateFlow()

    internal val eventChannel = MutableSharedFlow<ModalEffect>()
    val events: SharedFlow<ModalEffect> = eventChannel.asSharedFlow()

    init {
        viewModelScope.launch {
            accountDataSource.accountFlow.collect { account ->
                stateFlow.update { it.copy(initLoading = account == null, pinCode = account?.pinCode) }
            }
        }
    }

    fun process(event: PinCodeModalEvent) {
        val slug = accountDataSource.currentSlug()
        when (event) {
            is PinCodeModalEvent.SetPin -> if (slug != null && event.code.length == PIN_LENGTH) {
                stateFlow.update { it.copy(loading = true, error = null) }
                viewModelScope.launch { SetPinCoroutine(this@PinCodeModalViewModel, slug, event.code) }
            }
            // A null code locks with the saved PIN; a typed one is sent once complete.
            is PinCodeModalEvent.Lock -> if (slug != null && (event.code == null || event.code.length == PIN_LENGTH)) {
                stateFlow.update { it.copy(loading = true, error = null) }
                viewModelScope.launch { PinLockCoroutine(this@PinCodeModalViewModel, slug, event.code) }
            }
            PinCodeModalEvent.Reset -> stateFlow.update { it.copy(reset = true, error = null) }
            PinCodeModalEvent.CancelReset -> stateFlow.update { it.copy(reset = false, error = null) }
            is PinCodeModalEvent.OnModalClosed -> event.id?.let(appModalManager::onModalClosed)
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
