/*
 * Builds the home screen's contact list for one team and handles opening an entry or toggling
 * whether a contact is ignored. On creation it starts a contact fetch for the team and, in
 * parallel, observes stored contacts, the user's own preferences, the resolved users and the
 * search query, turning each emission into a deduplicated, filtered State split into four lists.
 * State is the only output the screen reads, and each emission replaces the previous contact
 * lists. The set of slugs with a running ignore request is shared between the observer and
 * toggleContact, so the per-row loading flag survives list refreshes.
 */
package fr.syvator.app.ui.contact

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.contact.ContactHomeViewModel.State.Contacts
import fr.syvator.app.ui.contact.ContactHomeViewModel.State.Item
import fr.syvator.app.ui.contact.ContactHomeViewModel.State.Item.ContactItem
import fr.syvator.app.ui.contact.ContactHomeViewModel.State.Item.UserItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.Destination
import app.navigation2.Router
import app.repository.apiIgnoreContacts
import app.repository.apiLoadContact
import app.repository.JsonMapper
import app.repository.ContactRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.defaultGlobalPreference

/**
 * Drive L’écran Accueil.
 * - Navigation vers fiche contact / fiche utilisateur
 * - Rafraîchissement API contacts + ignore / ne plus ignorer
 */
class ContactHomeViewModel(
    internal val contactRepository: ContactRepository,
    private val router: Router,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once from the navigation arguments. Construction fails immediately when the argument is
     * absent, instead of running queries with an empty team.
     */
    val team: String = savedStateHandle["team"] ?: throw IllegalStateException("team arg not found")

    /**
     * Written by the screen; every change re-runs the label filter through the combine below, and
     * an empty query matches every item.
     */
    internal val searchQuery = MutableStateFlow("")
    val query = searchQuery.asStateFlow()

    /**
     * Starts with loading = true and empty lists until the first collected emission sets loading
     * to false.
     */
    private val state = MutableStateFlow(State())
    val uiState = state.asStateFlow()

    /** Slugs whose ignore request is still running. */
    private val pendingIgnoreSlugs = mutableSetOf<String>()

    /**
     * The two child launches run concurrently, so the observer can emit cached data before the
     * fetch finishes.
     */
    init {
        viewModelScope.launch {
            launch {
                JsonMapper.runInDispatcher(contactRepository) {
                    apiLoadContact(contactRepository, team)
                }
            }
            launch {
                // Preferences may be null, and defaultGlobalPreference() is then used for every
                // contact. Entries with a null contact become ContactItems sorted by label, while
                // the non-null contacts are resolved to users and become UserItems sorted
                // separately. Contact items always come first in the combined list.
                contactRepository.dataSource
                    .observeContacts(team)
                    .combine(userRepository.userDataSource.observeMyUser(team)) { contacts, preferences ->
                        contacts.map { AggregatedContact(it, preferences ?: defaultGlobalPreference()) }
                    }
                    .flatMapLatest { contacts ->
                        val contactItems: List<Item> = contacts
                            .filter { it.contact == null }
                            .sortedWith(ContactLabelComparator())
                            .map { ContactItem(it, false) }

                        // flatMapLatest drops the previous users flow whenever contacts or
                        // preferences emit again.
                        val usersFlow = userRepository.getFullLightUsers(team, contacts.mapNotNull { it.contact })

                        combine(
                            query,
                            flowOf(contactItems),
                            usersFlow
                        ) { queryInput, items, users ->
                            val userItems = users.sortedWith(ByLabelComparator()).map { UserItem(it) }
                            /* Filtre sur le libellé selon la recherche saisie */
                            (items + userItems).filter { item ->
                                when (item) {
                                    is ContactItem -> item.contact.label
                                    is UserItem -> item.user.label
                                }.contains(queryInput, ignoreCase = true)
                            }
                        }
                    }
                    .collectLatest {
                        // Keeps the first item for each slug. Because contact items come before
                        // user items, a ContactItem wins when both share a slug.
                        val seen = HashSet<String>()
                        val filtered = it.filter { item ->
                            seen.add(item.slug)
                        }

                        // all and activeContacts both exclude ignored items. activeContacts keeps
                        // every UserItem but only ContactItems whose invited value is non-null.
                        // Example: a non-ignored ContactItem with invited == null is in all and
                        // invitedContacts but not in activeContacts.
                        val allContacts = filtered.filter { !it.isIgnored }
                        val activeContacts = filtered.filter { !it.isIgnored }
                            .filter { it !is ContactItem || it.contact.invited != null }
                        // Holds every non-ignored ContactItem, whether or not invited is set.
                        val invitedContacts = filtered.filter { !it.isIgnored }.filter { it is ContactItem }
                        // Only ContactItems can appear here, since isIgnored is false for every
                        // UserItem.
                        val ignoredContacts = filtered.filter { it.isIgnored }

                        // Rebuilt items always carry ignoreRequestLoading = false, so the pending
                        // slugs are re-marked here; otherwise a refresh during a request would
                        // clear the row's spinner.
                        state.update { prev ->
                            prev.copy(
                                contacts = Contacts(
                                    all = allContacts,
                                    registered = activeContacts,
                                    notRegistered = invitedContacts,
                                    ignored = ignoredContacts
                                ).withLoading(pendingIgnoreSlugs.toList(), true),
                                loading = false
                            )
                        }
                    }
            }
        }
    }

    /**
     * Contacts open their detail screen; users open a user chat with no extra argument.
     */
    fun openItem(item: Item) {
        when (item) {
            is ContactItem -> router.navigateTo(Destination.ContactDetail(team, item.contact.slug))
            is UserItem -> router.navigateTo(Destination.Chat(team, ChatType.USER, item.user.slug, null))
        }
    }

    /**
     * Ignore ou réactive le contact.
     */
    fun toggleContact(contact: AggregatedContact) {
        // Wrapped in a list because the API call and withLoading both take several slugs.
        val slugs = listOf(contact.slug)
        // Returns early when a request for this slug is already running,
        // so repeated taps do not stack requests.
        if (slugs.any { it in pendingIgnoreSlugs }
        ) {
            // The check and the insert happen before any suspension, so two quick calls cannot
            // both pass.
            return
        }

        /* Verrouiller l’UI (loading = true) sur la ligne ciblée */
        pendingIgnoreSlugs.addAll(slugs)
        // Builds a new State that keeps the current loading value and only flips the row flag.
        state.update { s ->
            State(
                contacts = s.contacts.withLoading(slugs, true),
                loading = s.loading
            )
        }
        // The requested value is the inverse of the current one: ignored == true sends false,
        // while false or null sends true.
        viewModelScope.launch {
            JsonMapper.runInDispatcher(contactRepository) {
                apiIgnoreContacts(
                    contactRepository,
                    team,
                    slugs,
                    contact.ignored != true
                )
            }
            /* Relâcher le verrou une fois la requête terminée */
            pendingIgnoreSlugs.removeAll(slugs)
            // Clears the flag only for this request's slugs; other pending rows stay marked.
            state.update { s ->
                State(
                    contacts = s.contacts.withLoading(slugs, false),
                    loading = s.loading
                )
            }
        }
    }

    /** Compare deux utilisateurs par libellé d’affichage. */
    private class ByLabelComparator : Comparator<FullLightUser> {
        /**
         * compareValues orders a null label before any non-null label.
         */
        override fun compare(o1: FullLightUser, o2: FullLightUser): Int {
            return compareValues(o1.label, o2.label)
        }
    }

    /** Compare deux contacts par libellé d’affichage. */
    private class ContactLabelComparator : Comparator<AggregatedContact> {
        override fun compare(o1: AggregatedContact, o2: AggregatedContact): Int {
            // Same ordering as ByLabelComparator, applied to the contact items.
            return compareValues(o1.label, o2.label)
        }
    }

    /**
     * loading describes the initial data load only; per-row request progress lives on each
     * ContactItem.
     */
    data class State(
        val contacts: Contacts = Contacts(),
        val loading: Boolean = true
    ) {

        /**
         * The same Item can appear in several lists, so withLoading updates all four to keep them
         * consistent.
         */
        data class Contacts(
            val all: List<Item> = emptyList(),
            val registered: List<Item> = emptyList(),
            val notRegistered: List<Item> = emptyList(),
            val ignored: List<Item> = emptyList()
        ) {

            /** Positionne l’indicateur de requête en cours sur les contacts dont le slug est donné. */
            fun withLoading(slugs: List<String>, loading: Boolean): Contacts =
                Contacts(
                    markLoading(all, slugs, loading),
                    markLoading(registered, slugs, loading),
                    markLoading(notRegistered, slugs, loading),
                    markLoading(ignored, slugs, loading)
                )

            private companion object {
                // UserItems are returned unchanged because they carry no request flag.
                // ContactItems are copied only when their slug matches, otherwise the same
                // instance is kept.
                fun markLoading(items: List<Item>, slugs: List<String>, loading: Boolean): List<Item> =
                    items.map { item ->
                        when (item) {
                            is ContactItem ->
                                if (item.slug in slugs) item.copy(ignoreRequestLoading = loading) else item
                            is UserItem -> item
                        }
                    }
            }
        }

        sealed class Item {

            /**
             * Used as the dedupe key and to match pending ignore requests.
             */
            val slug: String
                get() = when (this) {
                    is ContactItem -> contact.slug
                    is UserItem -> user.slug
                }

            /**
             * A null ignored value counts as not ignored.
             */
            val isIgnored: Boolean
                get() = when (this) {
                    is ContactItem -> contact.ignored == true
                    is UserItem -> false
                }

            data class ContactItem(
                val contact: AggregatedContact,
                val ignoreRequestLoading: Boolean
            ) : Item()

            data class UserItem(
                val user: FullLightUser
            ) : Item()
        }
    }
}
