/*
 * Holds the state of the contact-picking screen: the search query, the loaded contacts, the chosen
 * contacts, and the user's preferences. The preferences are observed for the team slug read from
 * the saved-state arguments. toggleSelection rewrites the chosen list. uiState combines all four
 * inputs into a labelled, filtered and sorted list, and returns it together with the writable
 * query so the screen can edit the search text.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.invitations.InvitationComparator
import app.datasource2.UserStore
import fr.syvator.app.domain.entities.BaseContact
import fr.syvator.app.domain.entities.defaultGlobalPreference
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.conference.collectStateOnce

class ContactSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    userDataSource: UserStore
) : ViewModel() {
    private val query = mutableStateOf(TextFieldValue())
    internal val contacts = mutableStateOf(emptyList<BaseContact>())
    internal val selectedContacts = mutableStateOf<List<BaseContact>>(emptyList())
    /**
     * The slug argument must be present, otherwise error() throws IllegalStateException while the
     * view model is built; Eagerly starts collecting at once, with the default preferences as the
     * first value.
     */
    private val preferences =
        userDataSource
            .observeMyUser(savedStateHandle.get<String>("contact_team_slug") ?: error("team slug arg not found"))
            .stateIn(viewModelScope, SharingStarted.Eagerly, defaultGlobalPreference())

    /**
     * Builds a new list instead of editing in place, so assigning it to the state is seen as a
     * change; membership uses equality, and remove drops only the first equal entry.
     */
    fun toggleSelection(contact: AggregatedContact) {
        selectedContacts.value = selectedContacts.value.toMutableList().apply {
            if (contains(contact.contact)) {
                remove(contact.contact)
            } else {
                add(contact.contact)
            }
        }
    }


    val uiState =
        collectStateOnce {
            val preferences by this@ContactSelectionViewModel.preferences.collectAsState()
            val query by this@ContactSelectionViewModel.query
            val contacts by this@ContactSelectionViewModel.contacts
            val selectedContacts by this@ContactSelectionViewModel.selectedContacts
            // Recomputed only when the query, the preferences or the contact lists change
            val items = remember(query, preferences, contacts, selectedContacts) {
                contacts
                    .map {
                        // The label comes from the preferences' name format, falling back to the
                        // default preferences when none are set.
                        AggregatedContact(
                            it,
                            selectedContacts.contains(it),
                            label = (preferences ?: defaultGlobalPreference()).formatFullNameWithNullableParts(it.firstname, it.lastname)
                        )
                    }
                    .filter {
                        // Case-insensitive substring match, so the query "du" keeps the label
                        // "Anne Dupont"; selected contacts stay visible even when they do not
                        // match.
                        it.label.lowercase()
                            .contains(query.text.lowercase())
                       || it.selected
                    }
                    .sortedWith(InvitationComparator())
                    .toImmutableList()
            }
            // The query is passed as its MutableState, not its text, so typing in the field writes
            // straight back into this view model.
            UiState(
                query = this@ContactSelectionViewModel.query,
                dataSource = items
            )
        }


    data class AggregatedContact(
        val contact: BaseContact,
        val selected: Boolean,
        val label: String
    )

    data class UiState(
        val query: MutableState<TextFieldValue>,
        val dataSource: ImmutableList<AggregatedContact>
    )

}
