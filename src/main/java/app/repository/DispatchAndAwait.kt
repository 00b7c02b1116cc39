package app.repository

import results.Outcome

/**
 * Runs [action] on this repository's dispatcher and suspends until it has completed; a failure
 * comes back as an [Outcome.OutcomeError] (ChatViewModel.loadTrackConversations' track load).
 */
suspend fun <T> BaseRepository.dispatchAndAwait(action: suspend () -> T): Outcome<T> = runInDispatcher(action)
