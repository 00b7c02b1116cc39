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

/**
 * [loadTracks] as an action that [dispatchAndAwait] runs (ChatViewModel.loadTrackConversations):
 * the team's tracks of one chan or user chat, cached under [storeKey]. [continuation] is the
 * caller's resume slot of the compiled suspend call; a fresh action is given none.
 */
class TrackLoadTracks(
    private val repository: TrackRepository,
    private val teamSlug: String,
    private val chatType: ChatType,
    private val userSlug: String,
    private val storeKey: TeamStoreKey,
    @Suppress("unused") private val continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> List<*>? {
    override suspend fun invoke(): List<*>? =
        loadTracks(repository, teamSlug, chatType, userSlug, storeKey)
}
