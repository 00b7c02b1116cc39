/*
 * Sends everything the user has composed in one pass. It takes the trimmed input, clears the draft
 * and field, and drops the reply target from the UI state. It then sends recorded audio, queued
 * files, queued extras and finally the text. The text goes either as a reaction to the quoted
 * message or as a message with a style prefix built from ChatInputStyle.
 */
package app.chat

import androidx.compose.foundation.text.input.clearText
import androidx.lifecycle.viewModelScope
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.domain.entities.SendMessageRequest
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * envoi d'un message
 */
class ChatSendLambda(private val receiver: ChatViewModel) :
    Function1<AccountConfigurationEntry.ChatInputStyle, Unit> {
    override fun invoke(style: AccountConfigurationEntry.ChatInputStyle) {
        val state = receiver._uiState
        val chatInputViewModel = state.value.textFieldState
        var text = chatInputViewModel.text.toString().trim()
        receiver.draftStore.save(receiver.storeKey, "")

        // vidage du champ de saisie
        chatInputViewModel.clearText()
        // getAndUpdate returns the state before the reply is cleared, so the quoted message stays
        // attached to every send below.
        val previousState = state.getAndUpdate { it.copy(messageToReply = null) }

        val messageQuoted: ChatMessage? = previousState.messageToReply

        // envoi de l'audio enregistré
        if (receiver.audioRecorder.recordingUri != null) {
            // stopRecording(false) may yield null, and in that case no audio is sent.
            val uri = receiver.audioRecorder.stopRecording(false)
            uri?.also {
                receiver.sendAttachment(receiver.storeKey, it, messageQuoted, false)
            }
        }

        // envoi des fichiers
        if (previousState.filesToUpload.isNotEmpty()) {
            // The list sent is the one returned by the atomic clear, not the earlier snapshot, so
            // files added in between are kept.
            val files = state.getAndUpdate { it.copy(filesToUpload = persistentListOf()) }.filesToUpload

            files.forEach {
                receiver.sendAttachment(
                    receiver.storeKey,
                    it.uri,
                    messageQuoted,
                    it.isMedicalImages
                )
            }
        }

        // envoi des données extra
        if (previousState.extraToUpload.isNotEmpty()) {
            val attachments =
                state.getAndUpdate { it.copy(extraToUpload = persistentListOf()) }.extraToUpload

            for (position in attachments) {
                // Descriptions are cut to their first 255 characters, so a 300-character
                // description is sent as 255.
                receiver.messageRepository.sendMessageAsync(
                    receiver.storeKey,
                    SendMessageRequest.Message(
                        extra = position.source.copy(
                            description = position.description?.take(255)
                        ),
                        reply = messageQuoted?.toReply()
                    )
                )
            }
        }

        if (text.isNotBlank()) {
            // A text equal to a pattern's first element is kept as that element. Otherwise every
            // pattern's regex is applied in turn, keeping capture group 1 and appending the
            // pattern's first element.
            EmojiPatterns.patterns.firstOrNull { it.first == text.trim() }?.first?.also {
                text = it
            } ?: EmojiPatterns.patterns.forEach {
                text = it.second.replace(text, "$1" + it.first)
            }

            // réaction au message cité
            val messageQuotedId = messageQuoted?.id
            // A reply starting with "/react " becomes a reaction instead of a message: "/react ok"
            // on a quoted message calls react with "ok", launched in viewModelScope.
            if (messageQuotedId != null && text.startsWith("/react ")) {
                text = text.removePrefix("/react ")
                receiver.viewModelScope.launch {
                    receiver.react(receiver.storeKey.team, messageQuotedId, text)
                }
            } else {
                // GRAS ITALIQUE COULEUR
                val nonNullableText = text
                // && binds tighter than ||, so styling applies when bold, italic, or a non-blank
                // colour other than BLACK is set.
                text = if (style.bold || style.italic || style.color
                        .isNotBlank() && style.color != "BLACK"
                ) {
                    // Codes are appended as b, then i, then c plus the hex value: bold, italic and
                    // RED give mode "bicc0392b", which then prefixes the text.
                    var mode = ""
                    if (style.bold) {
                        mode += "b"
                    }
                    if (style.italic) {
                        mode += "i"
                    }
                    // hexa
                    if (style.color.isNotBlank() && style.color != "BLACK") {
                        try {
                            // A colour name not in ChatColor makes valueOf throw. The exception is
                            // logged and only the colour is dropped; bold and italic still apply.
                            val color = ChatColor.valueOf(
                                style.color
                            ).let {
                                when (it) {
                                    ChatColor.BLACK -> "000000"
                                    ChatColor.GREEN -> "27ae60"
                                    ChatColor.BLUE -> "2980b9"
                                    ChatColor.PURPLE -> "8e44ad"
                                    ChatColor.ORANGE -> "f39c12"
                                    ChatColor.DARK_ORANGE -> "d35400"
                                    ChatColor.RED -> "c0392b"
                                    ChatColor.GREY -> "7f8c8d"
                                }
                            }
                            mode += "c$color"
                        } catch (e: IllegalArgumentException) {
                            Timber.e(e)
                        }
                    }

                    // mode is empty only when colour was the sole style and its name was invalid,
                    // and the text is then sent plain.
                    if (mode.isNotEmpty()) {
                        "\u001B.$mode;$nonNullableText"
                    } else {
                        nonNullableText
                    }
                } else {
                    nonNullableText
                }

                receiver.messageRepository.sendMessageAsync(
                    receiver.storeKey,
                    SendMessageRequest.Message(
                        message = text,
                        reply = messageQuoted?.toReply()
                    )
                )
            }
        }
    }
}
