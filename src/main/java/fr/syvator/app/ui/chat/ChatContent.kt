package fr.syvator.app.ui.chat

import android.util.Patterns
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.chat.ChatFragmentActionLambda
import app.navigation.ChatNavigator
import chatinput.ChatInputController
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import kotlinx.collections.immutable.ImmutableList

/**
 * The chat of [viewModel] as its host fragment shows it: the project's chat screen
 * ([ChatScreenStandalone]: the messages, the notice and banner bars, the observation prompt and the
 * input), given the host's openers, under a record button.
 *
 * A press on a sent message (or on its extra) opens its attachment (image, audio or other file by
 * its MIME type), else the first link of its text, else the first mention; on a message not sent,
 * it offers the resend. A long press opens the message menu.
 */
@Composable
fun ChatContent(
    viewModel: ChatViewModel,
    modifier: Modifier,
    recordingState: RecordingState,
    onMessageLongClick: (ChatMessage) -> Unit,
    onAttachmentClick: (ChatMessage) -> Unit,
    onLinkClick: (String) -> Unit,
    onImageClick: (ChatMessage) -> Unit,
    onAudioClick: (ChatMessage) -> Unit,
    onObservationClick: (ChatMessage) -> Unit,
    onRecordClick: () -> Unit,
    onMentionClick: (String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val fragment = LocalView.current.findFragment<Fragment>()

    SideEffect { recordingState.recorder = viewModel.audioRecorder }
    // The recorder reports each recording it stops (sent or dropped).
    LaunchedEffect(viewModel) {
        viewModel.audioRecorder.events.collect { active -> recordingState.isRecording = active }
    }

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
    // The draft follows the input's text.
    val draft = remember(viewModel) {
        object : ChatInputController {
            override fun onDraftChanged(
                text: String,
                attachments: ImmutableList<ChatViewModel.FileToUpload>,
                extras: ImmutableList<IMessage.ExtraData>,
            ) = viewModel.draftStore.save(viewModel.storeKey, text)
        }
    }

    Column(modifier = modifier) {
        // The voice record (the input bar has no record button): while recording, the mic shows
        // in the error colour and a press drops the recording; send sends it. It
        // stands over the chat, away from the input's own button row.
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
        CompositionLocalProvider(LocalAudioRecords provides viewModel.audioRecords) {
            ChatScreenStandalone(
                viewModel = viewModel,
                modifier = Modifier.weight(1f),
                chatInputOptions = draft,
                // A record's play or pause: the host plays the message of that address.
                onPlayerEvent = { command ->
                    val url = when (command) {
                        is PlayerCommand.Play -> command.url
                        is PlayerCommand.Pause -> command.url
                        is PlayerCommand.SetPosition -> command.url
                        is PlayerCommand.Release -> null
                    }
                    viewModel.messages.value?.messages
                        ?.firstOrNull { url != null && (it.attachment?.cdnUrl == url || it.extraData?.downloadUrl == url) }
                        ?.let(onAudioClick)
                },
                onExtraClicked = openMessage,
                showMessageReminderFragment = openMessage,
                showNotSentMessageDialog = { ChatNavigator.showNotSentDialog(fragment.childFragmentManager, viewModel.storeKey, it) },
                showMessageModal = onMessageLongClick,
                showObservationExtraModal = onObservationClick,
                showZipTypeDialog = { ChatNavigator.showZipChoiceDialog(context, it, viewModel::addFile) },
                openReactionFragment = { message ->
                    ChatNavigator.showReactionSheet(
                        fragment.childFragmentManager,
                        viewModel.storeKey.team,
                        viewModel.storeKey.type,
                        viewModel.storeKey.slug,
                        message.id,
                    )
                },
                navigateToObservation = { ChatNavigator.navigateToMessageKey(fragment.findNavController(), viewModel.storeKey) },
                // The chat fragment and the exchange chat open the picker over their activity
                // (ChatFragmentActionLambda, ExchangeChatBinder); another host, over itself.
                openImagePicker = {
                    if (fragment is ChatFragment) ChatFragmentActionLambda(0, fragment, scope).invoke()
                    else if (fragment is fr.syvator.app.ui.exchange.chat.ExchangeChatFragment) app.navigation.ExchangeChatBinder(fragment, scope, viewModel).invoke()
                    else ChatNavigator.setupAttachmentPicker(
                        fragment.childFragmentManager,
                        scope,
                        viewModel::addUriFile,
                        viewModel::addFileFromUri,
                        viewModel::addSharedFile,
                    )
                },
                openAttachment = { file -> ChatNavigator.sendFileUpload((fragment as ChatDocumentHost).documentRouter, file) },
                openPoll = { ChatNavigator.navigateToChatDetails(fragment.findNavController(), viewModel.storeKey) },
                openUserList = { id -> ChatNavigator.navigateToMessage(fragment.findNavController(), viewModel.storeKey, id) },
            )
        }
    }
}
