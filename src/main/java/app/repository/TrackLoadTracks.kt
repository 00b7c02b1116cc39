package app.repository

import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey

internal suspend fun loadTracks(
    repository: TrackRepository,
    teamId: String,
    chatType: ChatType,
    trackId: String,
    storeKey: TeamStoreKey
): List<*>? {
    // With no API for the team, or no conversations returned, this returns null and leaves both
    // caches as they were.
    val api = repository.findApi(teamId) ?: return null
    val conversations = api.getTrackConversations(chatType.value, trackId) ?: return null
    val cache = repository.dataSource
    // Staff and user conversations go to separate caches under the same key.
    when (chatType) {
        ChatType.CHAN -> cache.conversations.put(storeKey, conversations)
        ChatType.USER -> cache.userConversations.put(storeKey, conversations)
        else -> Unit
    }
    return conversations
}
