package fr.syvator.app.ui.contact

import androidx.lifecycle.viewModelScope
import app.flow.DerivedStateFlow
import app.contact.RemoveAllContactsCoroutine
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The contact lists of [ContactHomeViewModel.uiState], which ContactHomeFragment's tab pages show. */
val ContactHomeViewModel.contacts: StateFlow<ContactHomeViewModel.State.Contacts>
    get() = DerivedStateFlow({ uiState.value.contacts }, uiState.map { it.contacts })

/** A tap on a contact home row: opens the contact or the user's chat ([ContactHomeViewModel.openItem]). */
fun ContactHomeViewModel.onItemClicked(item: ContactHomeViewModel.State.Item) = openItem(item)

/** The contact home's search field: the lists are filtered on [query]. */
fun ContactHomeViewModel.setQuery(query: String) {
    searchQuery.value = query
}

/**
 * The contact home menu's "delete all" (the dialog's positive button):
 * RemoveAllContactsCoroutine, in the view model's scope (the team's contacts deleted on the server,
 * the list it answers cached, which the lists follow).
 */
fun ContactHomeViewModel.deleteAllAccountInvitation() {
    viewModelScope.launch { RemoveAllContactsCoroutine(this@deleteAllAccountInvitation) }
}
