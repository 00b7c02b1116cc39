/*
 * Loads the track conversations of the current chat only when nothing is cached yet under the key
 * built from the team and user slugs.
 */
package fr.syvator.app.ui.chat

import app.repository.TrackLoadTracks
import app.repository.dispatchAndAwait
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey

/**
 * Checks if conversations are cached; loads them from repository if missing.
 */
internal suspend fun ChatViewModel.loadTrackConversations() {
    val key = TeamStoreKey(storeKey.teamSlug, storeKey.userSlug)
    // Only CHAN and USER chats are looked up in a cache; any other chat type yields null here and
    // so always triggers a load.
    val cached = when (storeKey.chatType) {
        ChatType.CHAN -> trackRepository.dataSource.conversations[key]
        ChatType.USER -> trackRepository.dataSource.userConversations[key]
        else -> null
    }

    if (cached != null) return

    trackRepository.dispatchAndAwait(
        TrackLoadTracks(
            repository = trackRepository,
            teamSlug = storeKey.teamSlug,
            chatType = storeKey.chatType,
            userSlug = storeKey.userSlug,
            storeKey = key,
            null
        )
    )
}
