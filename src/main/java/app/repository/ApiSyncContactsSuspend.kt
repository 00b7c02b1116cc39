/*
 * Wraps the contact updates in one sync request and sends it through the API for the given
 * session.
 */
package app.repository

import fr.syvator.app.domain.entities.BaseContact
import fr.syvator.app.domain.entities.contact.SyncContactRequest

public suspend fun ContactRepository.apiSyncContactsSuspend(
    session: String,
    updates: ArrayList<BaseContact>
): Unit {
    requireApi(session).syncContacts(SyncContactRequest(updates))
}
