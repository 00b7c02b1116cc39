package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.message.TargetMessage

/**
 * Action for [collectTeamSubscription].
 * Handles a target message: applies it if it matches the current chat type and user slug.
 */
internal suspend fun ChatViewModel.handleTargetMessage(message: TargetMessage) {
    // Messages for another chat type or another user of the same team are ignored.
    if (message.type == storeKey.chatType && message.slug == storeKey.userSlug) {
        setTarget(message, false)
    }
}
