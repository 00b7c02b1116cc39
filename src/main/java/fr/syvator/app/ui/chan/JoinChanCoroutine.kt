package fr.syvator.app.ui.chan

import fr.syvator.app.domain.entities.IFullChan
import fr.syvator.app.store.TeamStoreKey

import app.repository.ChanCancelRequestContinuation
import app.repository.ChanJoinContinuation
import app.repository.ChanRequestSuspend
import app.repository.JsonMapper

import results.Outcome

/**
 * Same priority as JoinButton: public joins, requested cancels the request, anything else sends a
 * request.
 */
suspend fun ChanJoinViewModel.joinChan(chan: IFullChan, storeKey: TeamStoreKey) {
    val repository = chanRepository
    // On error the error is stored. On success uiState is left alone, so chan flags and any
    // earlier error stay as they were.
    when (
        val result = when {
            chan.isPublic -> JsonMapper.runInDispatcher(
                repository,
                ChanJoinContinuation(storeKey, repository, null),
            )

            chan.isRequested -> JsonMapper.runInDispatcher(
                repository,
                ChanCancelRequestContinuation(storeKey, repository, null),
            )

            else -> JsonMapper.runInDispatcher(
                repository,
                ChanRequestSuspend(storeKey, repository, null),
            )
        }
    ) {
        is Outcome.OutcomeError -> uiState.j(
            null,
            (uiState.value as ChanJoinViewModel.UiState).copy(error = result.error),
        )

        is Outcome.OutcomeSuccess -> {}
    }
    // Runs after either outcome. This function never sets requestLoading to true itself.
    uiState.j(
        null,
        (uiState.value as ChanJoinViewModel.UiState).copy(requestLoading = false),
    )
}
