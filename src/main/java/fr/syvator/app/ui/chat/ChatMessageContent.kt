/*
 * Composes the chat input area from state passed to the constructor. A column shows, each only
 * when its condition holds, a reply banner, a horizontal row of FileToUpload items and extra data,
 * and mention suggestions. The RecordBar holding the text input follows the column. The callbacks
 * in chatState go straight to the child composables, so send, record, reply-clear and mention
 * clicks are handled outside this class. The row height is read from colors.value, so changes to
 * that State recompose this content.
 */
package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import app.repository.Mention
import app.chat.ChatInputLambda2
import app.chat.InputMode
import app.chat.MicState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.chat.LazyRowContent
import app.chat.RecordBar
import kotlinx.collections.immutable.ImmutableList

/**
 * Content of the chat input area: reply preview, attachments row, mention suggestions and the input bar.
 */
class ChatMessageContent(
    private val chatState: ChatInputCallbacks,
    private val modifier: Modifier,
    private val inputState: MicState,
    private val replyMessage: ChatMessage?,
    private val mentionUsers: ImmutableList<ChatViewModel.FileToUpload>,
    private val extraData: ImmutableList<IMessage.ExtraData>,
    private val isEnabled: Boolean,
    private val typingUsers: ImmutableList<Mention>,
    private val scrollState: androidx.compose.foundation.text.input.TextFieldState,
    private val colors: State<Dp>,
    private val inputStyle: AccountConfigurationEntry.ChatInputStyle,
    private val textStyle: androidx.compose.ui.focus.FocusRequester,
    private val actions: MutableState<InputMode>,
) {
    /**
     * As a composable operator, an instance can be called like a function, but only from inside
     * composition.
     */
    @Composable
    operator fun invoke() {
        // The column wraps only the three optional sections, so RecordBar is emitted after it as a
        // sibling in the caller's layout rather than inside the column.
        Column(Modifier.fillMaxWidth()) {
            // Reply preview
            replyMessage?.let { message ->
                val replyTitle = message.replyTitle
                // replyTitle is a pair whose first and second parts become the banner's two
                // leading arguments, and clearReplyTo is passed as its callback.
                ReplyBanner(
                    replyTitle.first,
                    replyTitle.second,
                    chatState.clearReplyTo,
                )
            }
            // Attachments and extra data
            if (mentionUsers.isNotEmpty() || extraData.isNotEmpty()) {
                // The row appears when either list is non-empty. For example, no uploads and one
                // extra-data item still shows it.
                LazyRow(
                    modifier = Modifier.fillMaxWidth().height(colors.value),
                    contentPadding = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = remember(mentionUsers, chatState, extraData) {
                        // The content lambda is remembered with mentionUsers, chatState and
                        // extraData as keys, so it is rebuilt only when one of them changes.
                        // Otherwise the row gets the same content instance on every recomposition.
                        LazyRowContent(mentionUsers, extraData, chatState)
                    },
                )
            }
            // Mention suggestions
            if (isEnabled && typingUsers.isNotEmpty()) {
                // Suggestions need both flags: a disabled input hides them even when typingUsers
                // has entries.
                MentionSuggestions(
                    typingUsers,
                    chatState.onMentionClick,
                )
            }
        }
        // The theme background colour is read here in composable scope and handed to RecordBar as
        // its colour argument.
        val color = androidx.compose.material3.MaterialTheme.colorScheme.background
        // Input bar
        RecordBar(
            chatState.sendMessage,
            chatState.startRecord,
            chatState.cancelRecord,
            modifier,
            inputState,
            color,
        ) {
            // A new ChatInputLambda2 is built whenever the slot recomposes. It is invoked directly
            // with the slot parameter, the current composer and 0, so its content composes inside
            // the RecordBar slot.
            ChatInputLambda2(inputState, scrollState, inputStyle, isEnabled, textStyle, actions, chatState).invoke(it, currentComposer, 0)
        }
    }
}
