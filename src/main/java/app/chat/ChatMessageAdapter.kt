package app.chat

import androidx.recyclerview.widget.DiffUtil
import fr.syvator.app.ui.chat.ReactionHistoryItem

/**
 * The reaction history list's diff: rows are value objects (titles, the empty row, reactions with
 * their author), so two rows are the same item exactly when they are equal.
 */
class ChatMessageAdapter : DiffUtil.ItemCallback<ReactionHistoryItem>() {
    override fun areItemsTheSame(oldItem: ReactionHistoryItem, newItem: ReactionHistoryItem): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: ReactionHistoryItem, newItem: ReactionHistoryItem): Boolean =
        oldItem == newItem
}
