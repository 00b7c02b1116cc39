/*
 * Keeps the mandatory PIN screen's UI state in step with the current account and starts saving a
 * PIN when a Save event arrives. The init block collects accountFlow with collectLatest, so each
 * new account cancels the previous pass, including any pending loading timeout. A null account
 * keeps initLoading true and starts a 10-second timer that clears it. dispatch reads the current
 * account's slug and launches PinCodeSaveCoroutine in viewModelScope with this view model, the
 * slug and the entered code.
 */
package fr.syvator.app.ui.lock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.Account
import app.storage.PdlbEventBus
import app.repository.SessionRepository
import app.datasource2.AccountStateHolder
import app.ui2.StateMachine
import app.ui.lock.PinCodeSaveCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PinCodeMandatoryViewModel(
    private val accountDataSource: AccountStateHolder,
    internal val eventBus: PdlbEventBus,
    internal val sessionRepository: SessionRepository
) : ViewModel(),
    StateMachine<PinCodeEvent> {

    private val mutableAccountState: MutableStateFlow<Account?> = MutableStateFlow(null)
    val accountState = mutableAccountState.asStateFlow()

    /**
     * Internal rather than private, so code in the same module can update it while outside callers
     * only read uiState.
     */
    internal val mutableUiState = MutableStateFlow(PinCodeMandatoryState())
    val uiState: StateFlow<PinCodeMandatoryState> = mutableUiState.asStateFlow()

    val sessionState =
        SharingStarted.Eagerly

    init {
        viewModelScope.launch {
            // coroutineScope makes the timeout a child of this pass, so collectLatest cancels the
            // timer as soon as a non-null account is emitted.
            accountDataSource.accountFlow.collectLatest { account -> coroutineScope {
                if (account == null) {
                    // Stop loading if no account shows up within 10 seconds.
                    launch {
                        delay(10000L)
                        mutableUiState.update {
                            it.copy(
                                initLoading = false,
                                autolockTimeout = null,
                                pinCode = null
                            )
                        }
                    }
                }

                // Runs right away, because launch does not block. For a null account this gives
                // initLoading true and clears the other fields. For an account it gives
                // initLoading false and copies its autolockTimeout and pinCode.
                mutableUiState.update {
                    it.copy(
                        initLoading = account == null,
                        autolockTimeout = account?.autolockTimeout,
                        pinCode = account?.pinCode
                    )
                }
            } }
        }
    }

    override fun dispatch(event: PinCodeEvent) {
        when (event) {
            is PinCodeEvent.Save -> {
                // Without a current account or slug, no save is launched and the event is dropped.
                val currentAccount = accountDataSource.currentAccount()
                currentAccount?.slug?.let { slug ->
                    viewModelScope.launch(
                        block = PinCodeSaveCoroutine(
                            this@PinCodeMandatoryViewModel, slug, event.code
                        )
                    )
                }
            }
        }
    }
}
