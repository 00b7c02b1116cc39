package fr.syvator.app.ui.invitations

/**
 * The invitations list as a search source hands it out (app.ui.search.SearchCallbacks kind 1 passes
 * an [Item]'s id, with the typed text, to its callback).
 */
class InvitationsState {
    /** One invitation of the list, known by its [id]. */
    data class Item(val id: String)
}
