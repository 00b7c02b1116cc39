package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Contact
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The user's contacts per team, keyed by team slug and contact slug. */
class ContactStore : SessionCache {
    val store = Store<TeamStoreKey, Contact>()

    override fun evict(teamSlug: String) {
        store.removeTeam(teamSlug)
    }

    /** A session without contacts leaves the stored ones. */
    override fun putSession(teamSlug: String, session: Session) {
        session.contacts?.let { saveContacts(teamSlug, it) }
    }

    override fun clear() {
        store.clearAll()
    }

    /** The team's stored contacts, as they change. */
    fun observeContacts(teamSlug: String): Flow<List<Contact>> =
        store.readOnlyValuesFlow.map { contacts -> contacts.filterKeys { it.team == teamSlug }.values.toList() }

    fun saveContacts(teamSlug: String, contacts: List<Contact>) {
        store.putAll(contacts.associateBy { TeamStoreKey(teamSlug, it.slug) })
    }
}
