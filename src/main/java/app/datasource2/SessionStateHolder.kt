/*
 * Holds the locked sessions in one mutable state flow that starts empty. lockedSessions and
 * sessionFlow are read-only views of it, so writers must go through sessionState.
 */
package app.datasource2

import fr.syvator.app.domain.entities.AuthSyncResponse
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionStateHolder {
    val sessionState = MutableStateFlow<ImmutableList<AuthSyncResponse.LockedSession>>(kotlinx.collections.immutable.persistentListOf())
    /**
     * Read-only view of the locked sessions.
     */
    val lockedSessions = sessionState.asStateFlow()
    val sessionFlow get() = lockedSessions
}
