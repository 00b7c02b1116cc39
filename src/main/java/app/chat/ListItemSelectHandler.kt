/*
 * Looks up the item at the given index, throwing for an index outside the list, and returns null
 * for every index.
 */
package app.chat

import fr.syvator.app.ui.chat.ChatViewModel

import kotlinx.collections.immutable.ImmutableList

class ListItemSelectHandler(
    private val viewModel: ChatViewModel,
    private val items: ImmutableList<*>,
) : (Int) -> Any? {

    override fun invoke(id: Int): Any? {
        items[id]
        // Every item maps to null.
        return null
    }
}
