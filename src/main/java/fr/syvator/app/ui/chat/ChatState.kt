/*
 * Holds the input area's state as one immutable value. An update replaces it with a copy where one
 * field is changed, as the attachment removal does with filesToUpload.
 */
package fr.syvator.app.ui.chat

import androidx.compose.foundation.text.input.TextFieldState
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.ui.chat.ChatViewModel.FileToUpload
import fr.syvator.app.ui.chat.ChatViewModel.InputBarState
import fr.syvator.app.ui.chat.ChatViewModel.InputNotice
import kotlinx.collections.immutable.ImmutableList

/**
 * copy is shallow, so every copy shares the same mutable TextFieldState; typed text is not part of
 * what replacing the state swaps out.
 */
data class ChatState(
    val textFieldState: TextFieldState,
    val messageToReply: ChatMessage?,
    val target: TargetMessage?,
    val archivedState: InputBarState,
    val isAdmin: Boolean,
    val filesToUpload: ImmutableList<FileToUpload>,
    val extraToUpload: ImmutableList<IMessage.ExtraData>,
    val inputNotice: InputNotice?,
    val canSendMessage: Boolean,
    /** True while the input banner's action (reactivating an archived chan) runs. */
    val isBannerLoading: Boolean = false,
)
