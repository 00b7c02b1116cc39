/*
 * Starts loading chat details in a coroutine in the view model's scope, so the load is cancelled
 * when that scope ends.
 */
package fr.syvator.app.ui.chat.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChatDetailsLoadAction(private val receiver: ChatDetailsViewModel) {

    fun loadChatDetails() {
        receiver.viewModelScope.launch { receiver.loadChatDetails() }
    }
}
