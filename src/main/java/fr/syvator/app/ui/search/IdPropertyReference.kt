package fr.syvator.app.ui.search

/**
 * `SearchMessageViewModel.SearchMessage::id` as a function: the key of a message search hit, the
 * same key SearchBarContent gives its result rows (app.ui.search.SearchResultsList).
 */
internal object IdPropertyReference : (SearchMessageViewModel.SearchMessage) -> Any {
    override fun invoke(message: SearchMessageViewModel.SearchMessage): Any = message.id
}
