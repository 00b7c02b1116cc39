/*
 * OnUserSearchResult carries the user from a search as a nullable string.
 */
package fr.syvator.app.ui.chan.module

sealed class SearchResultEvent {
    data class OnUserSearchResult(val user: String?) : SearchResultEvent()
}
