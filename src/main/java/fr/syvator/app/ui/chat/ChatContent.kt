package fr.syvator.app.ui.chat

import android.util.Patterns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.findFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.chat.AudioRecordStateCache
import app.chat.ExtraDataRemover
import app.chat.MessageCardExtraLambda2
import app.longmessage.LongMessageActivityContractInput
import app.longmessage.LongMessageContract
import fr.syvator.app.domain.entities.patient.ObservationSession
import app.navigation.ChatNavigator
import app.repository.Mention
import chatinput.ChatInputController
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.navigation.ChatType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/** A reaction pressed under a message. */
data class MessageReaction(val message: ChatMessage, val reaction: String)

/**
 * The chat itself: the messages of [viewModel]'s chat, newest at the bottom, and the project's
 * input bar ([ChatInput]).
 *
 * A press on a message opens its attachment (image, audio or other file by its MIME type), else
 * the first link of its text, else the first mention; a long press opens the message menu; a
 * double press replies to it. The sender's name opens the sender, a reaction toggles it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatContent(
    viewModel: ChatViewModel,
    modifier: Modifier,
    recordingState: RecordingState,
    onMessageLongClick: (ChatMessage) -> Unit,
    onReplyClick: (String) -> Unit,
    onAttachmentClick: (ChatMessage) -> Unit,
    onLinkClick: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onImageClick: (ChatMessage) -> Unit,
    onAudioClick: (ChatMessage) -> Unit,
    onReactionClick: (MessageReaction) -> Unit,
    onVideoConferenceClick: () -> Unit,
    onScrollToBottom: () -> Unit,
    onSendMessage: (AccountConfigurationEntry.ChatInputStyle) -> Unit,
    onRecordClick: () -> Unit,
    onMentionClick: (String) -> Unit,
) {
    val messages by viewModel.messages.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val conference by viewModel.conferenceFlow.collectAsStateWithLifecycle()
    val chatInputStyle by viewModel.chatInputStyle.collectAsStateWithLifecycle(
        AccountConfigurationEntry.ChatInputStyle.getDefaultInstance()
    )
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Item 0 is the newest message (the list is laid out from the bottom).
    val isAtBottom by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

    SideEffect { recordingState.recorder = viewModel.audioRecorder }
    // The recorder reports each recording it stops (sent or dropped).
    LaunchedEffect(viewModel) {
        viewModel.audioRecorder.events.collect { active -> recordingState.isRecording = active }
    }

    val items = remember(messages) {
        messages?.messages.orEmpty().sortedByDescending { it.date }
    }

    Column(modifier = modifier) {
        if (conference != null) {
            Card(
                onClick = onVideoConferenceClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
            ) {
                Text(
                    text = stringResource(R.string.video_conferencing_chat_video_conference_in_progress_tap_to_join),
                    modifier = Modifier.padding(8.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // The project's message callbacks: a press on a message (or on its extra) opens its
        // attachment by its MIME type, else its first link, else its first mention; a press on a
        // reply card scrolls to the message replied to; the reactions open the reactions sheet.
        val rowFragment = LocalView.current.findFragment<androidx.fragment.app.Fragment>()
        val openMessage: (ChatMessage) -> Unit = { message ->
            val attachment = message.attachment
            val text = message.message?.message.orEmpty()
            val mimeType = attachment?.mimeType.orEmpty()
            when {
                attachment != null && mimeType.startsWith("image/") -> onImageClick(message)
                attachment != null && mimeType.startsWith("audio/") -> onAudioClick(message)
                attachment != null -> onAttachmentClick(message)
                else -> {
                    val matcher = Patterns.WEB_URL.matcher(text)
                    if (matcher.find()) {
                        onLinkClick(matcher.group())
                    } else {
                        mentionRegex.find(text)?.let { onMentionClick(it.groupValues[1]) }
                    }
                }
            }
        }
        // A long message opens whole in its own screen; a mention tapped there opens that user.
        val longMessage = rememberLauncherForActivityResult(LongMessageContract()) { key ->
            key?.let { onMentionClick(it.slug) }
        }
        val callbacks = remember(viewModel, items) {
            ChatMessageCallbacks(
                onMessageClicked = openMessage,
                replyTo = { onReplyClick(it.id) },
                onExtraClicked = openMessage,
                onMentionClicked = onMentionClick,
                scrollToTarget = { target ->
                    val index = items.indexOfFirst { it.id == target.id }
                    if (index >= 0) scope.launch { listState.animateScrollToItem(index) }
                },
                onMessageLongClicked = onMessageLongClick,
                onReactionClicked = { message ->
                    ChatNavigator.showReactionSheet(
                        rowFragment.childFragmentManager,
                        viewModel.storeKey.team,
                        viewModel.storeKey.type,
                        viewModel.storeKey.slug,
                        message.id,
                    )
                },
                onOpenLongMessage = { id -> longMessage.launch(LongMessageActivityContractInput(viewModel.storeKey, id)) },
                onVoteSelected = viewModel::vote,
            )
        }
        val observationSession by viewModel.observationSession.collectAsStateWithLifecycle(null)

        Box(modifier = Modifier.weight(1f)) {
            LazyColumn(state = listState, reverseLayout = true, modifier = Modifier.fillMaxWidth()) {
                itemsIndexed(items) { index, message ->
                    // The sender shows once at the top of a run of their messages (the list is
                    // newest first, so the run's top is followed by another sender's message).
                    val showAvatar = items.getOrNull(index + 1)?.senderUser?.slug != message.senderUser?.slug
                    ChatMessageRow(
                        message = message,
                        showAvatar = showAvatar,
                        callbacks = callbacks,
                        audioRecords = viewModel.audioRecords,
                        observationSession = observationSession,
                        onClick = { openMessage(message) },
                        onLongClick = { onMessageLongClick(message) },
                        onDoubleClick = { onReplyClick(message.id) },
                        onUserClick = onUserClick,
                        onAudioClick = { onAudioClick(message) },
                    )
                }
            }
            if (!isAtBottom) {
                SmallFloatingActionButton(
                    onClick = {
                        scope.launch { listState.animateScrollToItem(0) }
                        onScrollToBottom()
                    },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(8.dp)
                ) {
                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                }
            }
        }

        // The project's input bar (ChatInput): mentions, the reply banner, the files and extras to
        // send, the style picker, the poll; its openers are the chat navigator's.
        val fragment = LocalView.current.findFragment<androidx.fragment.app.Fragment>()
        val mentions by viewModel.mentions.collectAsStateWithLifecycle(persistentListOf())
        // Chans also offer "mention everyone".
        val mentionAll = if (viewModel.storeKey.type == ChatType.CHAN) {
            persistentListOf(
                Mention(
                    stringResource(R.string.chat_mention_all_nickname),
                    stringResource(R.string.chat_mention_all_label),
                    null,
                )
            )
        } else {
            persistentListOf()
        }
        val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let(viewModel::addFileFromUri)
        }
        val draft = remember(viewModel) {
            object : ChatInputController {
                override fun onDraftChanged(
                    text: String,
                    attachments: ImmutableList<ChatViewModel.FileToUpload>,
                    extras: ImmutableList<IMessage.ExtraData>,
                ) = viewModel.draftStore.save(viewModel.storeKey, text)
            }
        }
        // The voice record (the input bar has no record button): while recording, the mic shows
        // in the error colour and a press drops the recording; send sends it.
        val isRecording = recordingState.isRecording
        IconButton(
            onClick = {
                if (isRecording) {
                    recordingState.stop()
                } else {
                    onRecordClick()
                    recordingState.isRecording = viewModel.audioRecorder.outputUri != null
                }
            },
            enabled = uiState.canSendMessage,
            modifier = Modifier.align(Alignment.End),
        ) {
            Icon(
                Icons.Filled.Mic,
                contentDescription = null,
                tint = if (isRecording) MaterialTheme.colorScheme.error else LocalContentColor.current,
            )
        }
        ChatInput(
            uiState.textFieldState,
            chatInputStyle,
            mentions,
            mentionAll,
            uiState.canSendMessage,
            uiState.messageToReply,
            uiState.filesToUpload,
            uiState.extraToUpload,
            listState,
            draft,
            filePicker,
            // With the input focused, the newest message shows.
            { focused -> if (focused) scope.launch { listState.animateScrollToItem(0) } },
            { style -> onSendMessage(style ?: chatInputStyle) },
            {
                onRecordClick()
                recordingState.isRecording = viewModel.audioRecorder.outputUri != null
            },
            { recordingState.stop() },
            viewModel::setReply,
            viewModel::setChatStyle,
            {
                ChatNavigator.setupAttachmentPicker(
                    fragment.childFragmentManager,
                    scope,
                    viewModel::addUriFile,
                    viewModel::addFileFromUri,
                    viewModel::addSharedFile,
                )
            },
            RemoveAttachmentFunction(
                1, viewModel, ChatViewModel::class.java, "deleteFtu",
                "deleteFtu(Lfr/syvator/app/ui/chat/ChatViewModel\$FileToUpload;)V", 0,
            ),
            { file -> ChatNavigator.sendFileUpload((fragment as? ChatFragment)?.documentRouter ?: (fragment as fr.syvator.app.ui.exchange.chat.ExchangeChatFragment).documentRouter, file) },
            ExtraDataRemover(viewModel),
            { ChatNavigator.navigateToChatDetails(fragment.findNavController(), viewModel.storeKey) },
        )
    }
}

/**
 * One message: its sender (own messages and the rest of a run show none), then the project's
 * message card ([MessageCardExtraLambda2]: the reply card, the text bubble, the extra, the send
 * state, the hook label, the observation banner and the reactions). A press elsewhere on the row
 * opens the message, a long press its menu, a double press replies to it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChatMessageRow(
    message: ChatMessage,
    showAvatar: Boolean,
    callbacks: ChatMessageCallbacks,
    audioRecords: AudioRecordStateCache,
    observationSession: ObservationSession?,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDoubleClick: () -> Unit,
    onUserClick: (String) -> Unit,
    onAudioClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick, onDoubleClick = onDoubleClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalAlignment = if (message.isCurrent) Alignment.End else Alignment.Start,
    ) {
        val sender = message.senderUser
        if (showAvatar && !message.isCurrent && sender != null) {
            Text(
                text = sender.label,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.combinedClickable(onClick = { onUserClick(sender.slug) }),
            )
        }
        // The card's own actions run at once; no swipe moves it here.
        val runAction: (() -> Unit) -> Unit = remember { { action -> action() } }
        val swipeOffset = remember { mutableFloatStateOf(0f) }
        // Text and attachments can go into an observation; other extras (polls, links...) cannot.
        val canAssign = message.message != null || message.attachment != null
        ConstraintLayout(Modifier.fillMaxWidth()) {
            val tracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            MessageCardExtraLambda2(
                tracker, this, onDoubleClick, message, swipeOffset, observationSession, canAssign,
                runAction, callbacks, showAvatar, audioRecords, { onAudioClick() },
            )()
        }
    }
}
