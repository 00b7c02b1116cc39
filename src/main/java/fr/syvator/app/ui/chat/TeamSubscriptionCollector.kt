package fr.syvator.app.ui.chat

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * Collects the target messages of the team and routes them to [handleTargetMessage].
 */
internal suspend fun ChatViewModel.collectTeamSubscription() {
    // Null emissions are dropped, and collectLatest cancels a still-running handler when a newer
    // message arrives.
    messageRepository.targetMessageStore.observe(storeKey.teamSlug)
        .filterNotNull()
        .collectLatest { handleTargetMessage(it) }
}
