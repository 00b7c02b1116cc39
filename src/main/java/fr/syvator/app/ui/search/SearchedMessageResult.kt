package fr.syvator.app.ui.search

import android.app.Activity
import android.content.Intent
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey

/**
 * Ends the search on a picked message: its chat is the chan when it has one, else the other user
 * of the conversation (the recipient, or the sender when the recipient is the current user). The
 * message is stored as the team's target message, and the chat's key goes back as
 * SearchDestination.ToChatMessage under "result". A message with no other party cancels.
 */
internal fun SearchHomeActivity.finishWithMessage(item: SearchMessageViewModel.SearchMessage, viewModel: SearchMessageViewModel) {
    val message = item.source
    val team = viewModel.team
    val other = message.chan ?: if (message.user == viewModel.userSlugStore[team]) message.sender else message.user
    if (other == null) {
        setResult(Activity.RESULT_CANCELED)
    } else {
        val type = if (message.chan != null) ChatType.CHAN else ChatType.USER
        viewModel.messageRepository.targetMessageStore.put(team, TargetMessage(message.id, message.date, type, other))
        setResult(Activity.RESULT_OK, Intent().putExtra("result", SearchDestination.ToChatMessage(MessageStoreKey(team, type, other))))
    }
    finish()
}
