/*
 * ChatInput turns view-model-shaped parameters into what ChatInputBar takes. It wraps the handlers
 * into remembered lambdas and bundles them in ChatInputCallbacks, joins the two mention lists, and
 * falls back to the default input style when none is set. The two Fragment extensions push a
 * title, and optionally a subtitle, to the toolbar, but only when the host activity is a
 * MainActivity.
 */
package fr.syvator.app.ui.chat

import android.content.res.ColorStateList
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.compose.foundation.layout.imePadding
import chatinput.ChatInputController
import app.chat.ToolbarConfig
import extensions.hide
import extensions.show
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatViewModel.FileToUpload as Attachment
import app.repository.Mention as MentionTag
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

@Composable
fun ChatInput(
    textState: TextFieldState,
    chatInputStyle: AccountConfigurationEntry.ChatInputStyle?,
    allMentions: ImmutableList<MentionTag>,
    allMention: PersistentList<MentionTag>,
    isCurrentChanChat: Boolean,
    replyTo: ChatMessage?,
    attachments: ImmutableList<Attachment>,
    extraToUpload: ImmutableList<IMessage.ExtraData>,
    scrollState: LazyListState,
    sizeState: ChatInputController,
    attachFileLauncher: ActivityResultLauncher<String>,
    onInputTextFocused: (Boolean) -> Unit,
    sendMessage: (AccountConfigurationEntry.ChatInputStyle?) -> Unit,
    startRecord: () -> Unit,
    cancelRecord: () -> Unit,
    setMessageToReply: (ChatMessage?) -> Unit,
    setChatStyle: (AccountConfigurationEntry.ChatInputStyle) -> Unit,
    openImagePicker: () -> Unit,
    deleteFtu: (Attachment) -> Unit,
    openAttachment: (Attachment) -> Unit,
    deleteExtra: (IMessage.ExtraData) -> Unit,
    openPoll: () -> Unit,
) {
    // This scope belongs to the composition, so a scroll still running when ChatInput leaves the
    // screen is cancelled.
    val coroutineScope = rememberCoroutineScope()
    val modifier = Modifier.imePadding()
    // allMention is appended after allMentions. A mention present in both lists is kept once,
    // because of the toImmutableSet call below, as far as Mention equality treats the two as
    // equal.
    val mentions = allMentions.toPersistentList().addAll(allMention)

    // The keys make this lambda be rebuilt when any of them changes, so a send always uses the
    // current style. Item 0 is the scroll target, so after sending the list animates back to it.
    val sendMessageAction = remember<() -> Unit>(coroutineScope, sendMessage, chatInputStyle, scrollState) {
        {
            sendMessage(chatInputStyle)
            coroutineScope.launch { scrollState.animateScrollToItem(0) }
        }
    }
    // The reply is cleared by passing null, not by a dedicated call.
    val clearReplyTo = remember(setMessageToReply) {
        { setMessageToReply(null) }
    }
    // This is the same scroll as after a send, but with nothing sent first.
    val resetScroll = remember<() -> Unit>(coroutineScope, scrollState) {
        {
            coroutineScope.launch { scrollState.animateScrollToItem(0) }
        }
    }
    val openFilePicker = remember(attachFileLauncher) {
        { attachFileLauncher.launch("*/*") }
    }

    val callbacks = ChatInputCallbacks(
        sendMessage = sendMessageAction,
        startRecord = startRecord,
        cancelRecord = cancelRecord,
        clearReplyTo = clearReplyTo,
        resetScroll = resetScroll,
        onInputTextFocused = onInputTextFocused,
        saveChatInputStyle = setChatStyle,
        openImagePicker = openImagePicker,
        openFilePicker = openFilePicker,
        openAttachment = openAttachment,
        removeAttachment = deleteFtu,
        removeExtra = deleteExtra,
        openPoll = openPoll,
        onMentionClick = { textState.completeMention(it) },
    )

    ChatInputBar(
        textState,
        chatInputStyle ?: AccountConfigurationEntry.ChatInputStyle.getDefaultInstance(),
        mentions.toImmutableSet(),
        isCurrentChanChat,
        replyTo,
        modifier,
        sizeState,
        attachments,
        extraToUpload,
        callbacks,
    )
}

fun Fragment.applyToolbarConfig(toolbarConfig: ToolbarConfig) {
    // Without a MainActivity host, for example when detached, activity is null or another type and
    // nothing happens.
    val mainActivity = activity as? MainActivity
    if (mainActivity != null) {
        mainActivity.updateToolbar(
            toolbarConfig.title?.resolve(mainActivity),
            toolbarConfig.subtitle?.resolve(mainActivity),
        )
    }
}

fun Fragment.setToolbarTitle(title: String?) {
    val mainActivity = activity as? MainActivity
    // The subtitle is always cleared here.
    mainActivity?.updateToolbar(title, null)
}
