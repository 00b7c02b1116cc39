/*
 * Keeps shared files under a key of team and the files' own slug. putSharedFiles writes them,
 * observe exposes the key's state flow, and evict or clear drop one team or everything.
 */
package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import fr.syvator.app.store.TeamStoreKey

class SharedFilesStore : SessionCache {

    private val store = Store<TeamStoreKey, SharedFiles>()

    override fun evict(teamSlug: String) {
        store.removeTeam(teamSlug)
    }

    /**
     * Sessions add nothing to this store.
     */
    override fun putSession(teamSlug: String, session: Session) = Unit

    fun putSharedFiles(team: String, sharedFiles: SharedFiles) {
        // The slug comes from the value itself, so files with the same team and slug share one
        // key.
        val key = TeamStoreKey(team, sharedFiles.slug)
        store.put(key, sharedFiles)
    }

    /** The shared files stored under [key] (team and slug); null until they are put. */
    fun observe(key: TeamStoreKey) = store.getOrCreateStateFlow(key)

    override fun clear() {
        store.clearAll()
    }
}
