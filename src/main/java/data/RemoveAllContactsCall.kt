package data

import app.repository.ContactApiDeleteContinuation
import app.repository.ContactRepository
import fr.syvator.app.domain.entities.Contact
import kotlin.coroutines.Continuation

/**
 * The contact home's "delete all" call, as RemoveAllContactsCoroutine hands it to [safeCall] (its
 * [completion] is the coroutine's, null there): deletes [team]'s contacts on the server
 * (ContactApiDeleteContinuation) and caches the list it answers, which the home's lists follow.
 */
class RemoveAllContactsCall(
    private val team: String,
    private val repository: ContactRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend () -> List<Contact> {
    override suspend fun invoke(): List<Contact> =
        ContactApiDeleteContinuation(team, repository).invoke().also { repository.dataSource.saveContacts(team, it) }
}
