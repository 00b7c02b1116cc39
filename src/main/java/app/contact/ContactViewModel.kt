package app.contact

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.datasource2.AccountPreferencesFlow
import app.datasource2.AggregatedContactCombiner
import datasource.ContactDataSource
import f0.g_2
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.combine

class ContactViewModel(
    contactDataSource: ContactDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val state = contactDataSource
        .let { store ->
            val teamSlug = savedStateHandle.get<String>("team")
                ?: checkNotNull(null) { "team not found" }
            val contactSlug = savedStateHandle.get<String>("contact")
                ?: checkNotNull(null) { "contact not found" }
            val params = TeamStoreKey(teamSlug, contactSlug)
            val account = g_2.n(AccountPreferencesFlow(store.accountDataSource.preferences))
            // Emits only after both the contact and account flows have emitted once, then again
            // whenever either changes.
            combine(
                store.teamStore.getContact(params),
                account,
                AggregatedContactCombiner,
            )
        }
}
