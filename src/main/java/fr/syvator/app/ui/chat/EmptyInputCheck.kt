/*
 * Decides whether sending is allowed from the text field, attachments and extra data, and writes
 * that into the given enabled state on each call.
 */
package fr.syvator.app.ui.chat

import androidx.compose.foundation.text.input.TextFieldState as ChatController
import filter.ConstantFilter
import fr.syvator.app.domain.entities.IMessage
import app.chat.BoolState
import fr.syvator.app.ui.chat.ChatViewModel.FileToUpload

class EmptyInputCheck(
    private val sendEnabledState: BoolState,
    private val chatController: ChatController,
    private val attachments: ConstantFilter<FileToUpload>,
    private val extraDataList: ConstantFilter<IMessage.ExtraData>,
) {

    // True when there is typed text, an attachment or extra data.
    operator fun invoke() {
        // For example, empty text with one attachment gives true, while all three empty gives
        // false.
        val isEnabled = !(chatController.text.isEmpty() && attachments.isEmpty() && extraDataList.isEmpty())
        sendEnabledState.state.value = isEnabled
    }
}
