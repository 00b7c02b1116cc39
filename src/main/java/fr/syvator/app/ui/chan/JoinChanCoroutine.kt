/*
 * Runs the request that matches the chan's state on the repository's dispatcher: join for a public
 * chan, cancel for a requested one, and a membership request otherwise. An error outcome is stored
 * in UiState, and success stores nothing. requestLoading is then cleared in both cases, which
 * enables the button again.
 */
package fr.syvator.app.ui.chan

import fr.syvator.app.domain.entities.IFullChan
import fr.syvator.app.store.TeamStoreKey

import app.repository.ChanCancelRequestContinuation
import app.repository.ChanJoinContinuation
import app.repository.chanRequestSuspend

import results.Outcome

suspend fun ChanJoinViewModel.joinChan(chan: IFullChan, storeKey: TeamStoreKey) {
    val repository = chanRepository
    when (
        val result = when {
            chan.isPublic -> repository.runInDispatcher {
                ChanJoinContinuation(storeKey, repository).invoke()
            }

            chan.isRequested -> repository.runInDispatcher {
                ChanCancelRequestContinuation(storeKey, repository).invoke()
            }

            else -> repository.runInDispatcher {
                repository.chanRequestSuspend(storeKey)
            }
        }
    ) {
        is Outcome.OutcomeError -> uiState.value =
            (uiState.value as ChanJoinViewModel.UiState).copy(error = result.error)

        is Outcome.OutcomeSuccess<*> -> {}
    }
    // This runs after either outcome and copies the state again, so the error written just above
    // is kept.
    uiState.value = (uiState.value as ChanJoinViewModel.UiState).copy(requestLoading = false)
}
