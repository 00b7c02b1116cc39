package flows

import kotlinx.coroutines.flow.Flow

/** Hands every value of this flow, in turn, to [action] (SearchUserCoroutine's list of the team's users). */
suspend fun <T> Flow<T>.collectAll(action: suspend (T) -> Unit) = collect { action(it) }
