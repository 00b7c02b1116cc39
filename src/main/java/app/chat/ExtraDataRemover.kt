/*
 * Drops an extra from the view model's pending uploads.
 */
package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.ChatViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update

class ExtraDataRemover(
    private val receiver: ChatViewModel,
) : (IMessage.ExtraData) -> Unit {
    override fun invoke(data: IMessage.ExtraData) {
        // update retries the lambda if the state changed meanwhile, so a concurrent edit is not
        // lost; every entry equal to data is dropped, and the list is left as it was if none
        // matches.
        receiver._uiState.update { previousState ->
            previousState.copy(
                extraToUpload = previousState.extraToUpload.filterNot { it == data }.toImmutableList()
            )
        }
    }
}
