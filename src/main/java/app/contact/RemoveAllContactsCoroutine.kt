/*
 * Runs a RemoveAllContactsCall for the view model's team on its contact repository, wrapped by
 * safeCall.
 */
package app.contact

import data.RemoveAllContactsCall
import data.safeCall
import fr.syvator.app.ui.contact.ContactHomeViewModel

suspend fun RemoveAllContactsCoroutine(viewModel: ContactHomeViewModel) {
    val repository = viewModel.contactRepository
    safeCall(repository, RemoveAllContactsCall(viewModel.team, repository, null))
}
