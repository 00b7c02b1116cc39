/*
 * Starts a contact sync by reading the device contacts, logging them and handing them to the view
 * model.
 */
package fr.syvator.app.ui.contact

import androidx.lifecycle.viewModelScope
import app.flow.ContactsReader
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun ContactSyncActivity.sync() {
    val contacts = ContactsReader.loadContacts(contentResolver)
    Timber.d("contact: $contacts")
    // Loading is set before launching so a second tap cannot start a parallel sync.
    if (!viewModel.state.value.loading) {
        viewModel.state.update { it.copy(loading = true) }
        viewModel.viewModelScope.launch { viewModel.syncContacts(contacts) }
    }
}
