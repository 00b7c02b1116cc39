/*
 * Starts three coroutines in the receiver scope to keep MainViewModel current: two copy repository
 * flows into uiState, and one sends a command while the referral preference reads false.
 */
package app.ui2

import fr.syvator.app.domain.entities.Unread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun CoroutineScope.setupObserver(viewModel: MainViewModel) {
    // Met à jour le total des non-lus à partir des équipes
    launch {
        // collectLatest drops an unfinished update when a newer team list arrives; an empty list
        // sums to a default Unread().
        viewModel.mainRepository.aggregatedTeamsFlow.collectLatest {
            // update reapplies the copy if uiState changed concurrently, so other fields are
            // preserved.
            viewModel.uiState.update { currentUiState ->
                currentUiState.copy(unread = it.map { it.unread }.fold(Unread()) { total, unread -> total + unread })
            }
        }
    }


    launch {
        viewModel.statusRepository.healthStateView.collectLatest {
            viewModel.uiState.update { currentUiState ->
                currentUiState.copy(latestHealthCheck = it)
            }
        }
    }

    // Émet une commande tant que le parrainage n'a pas été traité
    launch {
        // With distinctUntilChanged, a command goes out only when the flag changes to false, not
        // on every preference write.
        viewModel.dataStoreHelper.preferencesFlow.map { it.isReferralHandled }
            .distinctUntilChanged()
            .collect {
                if (!it)
                    viewModel.commands.send(Unit)
            }
    }
}
