/*
 * Drives the account home. dispatch turns tab selections and snackbar events into two pieces of
 * state: a selected tab index and an EventQueue of snackbar events. uiState builds an AccountState
 * from the repository's account, the last team stored in preferences, and that index. The queue's
 * head is exposed as snackbarEvent.
 */
package fr.syvator.app.ui.account

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import app.conference.collectStateOnce
import app.datasource2.AccountStateHolder
import app.hilt.base.EventQueue
import app.repository.AccountRepository
import app.storage.SharedPreferencesHelper
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import app.ui.account.AccountState
import fr.syvator.app.crypto.SecretStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow

class AccountViewModel(
    private val accountDataSource: AccountStateHolder,
    private val accountRepository: AccountRepository,
    private val securitySecretProvider: SecretStore,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel(), StateMachine<AccountHomeEvent> {

    private val pendingActions = EventQueue()
    /**
     * Selected tab index. It starts at 0 and only OnTabSelected changes it.
     */
    private val navigationChannel = mutableIntStateOf(0)

    override fun dispatch(event: AccountHomeEvent) {
        when (event) {
            is AccountHomeEvent.OnTabSelected -> {
                // Switching tabs clears the pending queue before the new index is stored.
                pendingActions.clear()
                navigationChannel.intValue = event.index
            }

            is AccountHomeEvent.AddSnackbarEvent -> event.event?.let {
                // A null event is skipped, and bypassQueue goes to the queue unchanged.
                pendingActions.push(
                    it,
                    event.bypassQueue
                )
            }

            is AccountHomeEvent.OnSnackbarEventConsumed -> pendingActions.sendNext()
        }
    }

    /**
     * The tab index is passed as AccountState's third positional argument, after the account and
     * the team.
     */
    val uiState: StateFlow<AccountState> = collectStateOnce {
        AccountState(
            account = accountRepository.accountState.collectAsState().value,
            team = sharedPreferencesHelper.lastTeam.asStateFlow().collectAsState().value,
            navigationChannel.intValue
        )
    }

    /**
     * Never emits and completes at once, so collectors receive no one-off events from this view
     * model.
     */
    val eventFlow = emptyFlow<Nothing>()

    /**
     * The snackbar event the account home shows now (AccountHomeFragment hands it to
     * AccountHomeScaffold): the head of the queue that [dispatch] fills and empties.
     */
    val snackbarEvent: StateFlow<PlSnackbarEvent?> = pendingActions.stateFlow

}
