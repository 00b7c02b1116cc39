/*
 * Holds the input bar's handlers as fixed function values: ChatInput builds one per composition
 * and hands it to ChatInputBar, whose controls call the matching field.
 */
package fr.syvator.app.ui.chat

import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.domain.entities.IMessage
import app.repository.Mention
import fr.syvator.app.ui.chat.ChatViewModel.FileToUpload as Attachment

/**
 * This bundles the input bar's handlers so one object is passed down instead of fourteen separate
 * parameters.
 */
class ChatInputCallbacks(
    val sendMessage: () -> Unit,
    val startRecord: () -> Unit,
    val cancelRecord: () -> Unit,
    val clearReplyTo: () -> Unit,
    val resetScroll: () -> Unit,
    val onInputTextFocused: (Boolean) -> Unit,
    val saveChatInputStyle: (AccountConfigurationEntry.ChatInputStyle) -> Unit,
    val openImagePicker: () -> Unit,
    val openFilePicker: () -> Unit,
    val openAttachment: (Attachment) -> Unit,
    val removeAttachment: (Attachment) -> Unit,
    val removeExtra: (IMessage.ExtraData) -> Unit,
    val openPoll: () -> Unit,
    val onMentionClick: (Mention) -> Unit,
) {
    /**
     * This is not a constructor parameter, so every instance has this no-op and callers cannot
     * supply their own handler.
     */
    val onInputChanged: (TextFieldValue) -> Unit = {}
}
