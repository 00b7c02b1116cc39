/*
 * Wraps a callback and one fixed search message as a no-argument function that calls the callback
 * with that message.
 */
package fr.syvator.app.ui.search

private class ItemClickAction(
    private val callback: (SearchMessageViewModel.SearchMessage) -> Unit,
    private val argument: SearchMessageViewModel.SearchMessage,
) : () -> Unit {
    override fun invoke() {
        callback(argument)
    }
}
