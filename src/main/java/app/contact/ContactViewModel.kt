package app.contact

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.ContactRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ContactViewModel(
    contactRepository: ContactRepository,
    userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val state = contactRepository
        .let { store ->
            val teamSlug = savedStateHandle.get<String>("team")
                ?: checkNotNull(null) { "team not found" }
            val contactSlug = savedStateHandle.get<String>("contact")
                ?: checkNotNull(null) { "contact not found" }
            val params = TeamStoreKey(teamSlug, contactSlug)
            // The user's interface preferences (name order), the defaults until they come in.
            val account = userRepository.userDataSource.observeMyUser(teamSlug).distinctUntilChanged()
            // Emits only after both the contact and account flows have emitted once, then again
            // whenever either changes. A contact not (or no longer) stored gives null.
            combine(
                store.dataSource.store.observe(params),
                account,
            ) { contact, preferences ->
                contact?.let { AggregatedContact(it, preferences ?: defaultGlobalPreference()) }
            }
        }
}
