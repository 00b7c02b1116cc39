package fr.syvator.app.ui.chat

import androidx.compose.foundation.text.input.TextFieldState
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.ui.chat.ChatViewModel.ArchivedState
import fr.syvator.app.ui.chat.ChatViewModel.Attachment
import fr.syvator.app.ui.chat.ChatViewModel.ChatEvent
import kotlinx.collections.immutable.ImmutableList

/**
 * copy() keeps the same TextFieldState instance, so the old and new states edit the same text.
 */
data class ChatState(
    val textFieldState: TextFieldState,
    val messageToReply: ChatMessage?,
    val target: TargetMessage?,
    val archivedState: ArchivedState,
    val isAdmin: Boolean,
    val filesToUpload: ImmutableList<Attachment>,
    val extraToUpload: ImmutableList<IMessage.ExtraData>,
    val toastTopBar: ChatEvent?,
    val canSendMessage: Boolean,
)
