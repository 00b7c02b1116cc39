/*
 * Builds the chat screen in Compose: ChatScreenStandalone collects the view model's flows into
 * state, gathers message interactions into one ChatMessageCallbacks object, and shows the message
 * list above a bottom area chosen from uiState.archivedState. When that state is None, the bottom
 * area is a read-only notice, an observation prompt or the full ChatInput, checked in that order.
 * Two activity launchers send their results back to the view model. A local isInputActive flag is
 * set by the input and cleared when a message modal opens.
 */
@file:JvmName("ChatScreenKt2")

package fr.syvator.app.ui.chat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import chatinput.ChatInputController
import app.longmessage.LongMessageActivityContractInput
import app.longmessage.LongMessageContract
import util.CollectEvents
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.navigation.ChatType
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import app.repository.Mention

/**
 * Shows the read-only notice in a small inverse-surface card; it takes no callbacks, so the user
 * cannot act from it.
 */
@Composable
fun ChatEmptyState() {
    Column(
        modifier = Modifier.padding(8.dp),
    ) {
        Surface(
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.inverseSurface,
        ) {
            Text(
                text = stringResource(R.string.chat_read_only),
                modifier = Modifier.padding(8.dp),
            )
        }
    }
}

/**
 * The cancel button is always clickable, while continue follows isEnabled; the screen below passes
 * true only when the observation session already holds messages.
 */
@Composable
fun ObservationPrompt(
    isEnabled: Boolean,
    cancelObservation: () -> Unit,
    onContinue: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(8.dp),
    ) {
        Surface(
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.inverseSurface,
        ) {
            Text(
                text = stringResource(R.string.chat_observation_in_progress),
                modifier = Modifier.padding(8.dp),
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            OutlinedButton(onClick = cancelObservation) {
                Text(text = stringResource(R.string.chat_observation_cancel))
            }

            // Keeps a fixed 8dp gap between the cancel and continue buttons.
            Spacer(modifier = Modifier.width(8.dp))

            Button(onClick = onContinue, enabled = isEnabled) {
                Text(text = stringResource(R.string.chat_observation_continue))
            }
        }
    }
}

/**
 * sendMessage defaults to viewModel::sendMessage, so callers pass it only to intercept sending;
 * the same lazyListState is handed to both the message list and the input.
 */
@Composable
fun ChatScreenStandalone(
    viewModel: ChatViewModel,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    chatInputOptions: ChatInputController,
    onPlayerEvent: (PlayerCommand) -> Unit,
    onExtraClicked: (ChatMessage) -> Unit,
    showMessageReminderFragment: (ChatMessage) -> Unit,
    showNotSentMessageDialog: (ChatMessage) -> Unit,
    showMessageModal: (ChatMessage) -> Unit,
    showObservationExtraModal: (ChatMessage) -> Unit,
    showZipTypeDialog: (ChatViewModel.FileToUpload) -> Unit,
    openReactionFragment: (ChatMessage) -> Unit,
    navigateToObservation: () -> Unit,
    sendMessage: (AccountConfigurationEntry.ChatInputStyle) -> Unit = viewModel::sendMessage,
    openImagePicker: () -> Unit,
    openAttachment: (ChatViewModel.FileToUpload) -> Unit,
    openPoll: () -> Unit,
    openUserList: (String) -> Unit,
) {
    val messages by viewModel.messages.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // listStatus is null until the flow first emits, and chatInputStyle starts from the default
    // instance until its flow emits.
    val listStatus by viewModel.listStatus.collectAsStateWithLifecycle(null)
    val chatInputStyle by viewModel.chatInputStyle.collectAsStateWithLifecycle(
        AccountConfigurationEntry.ChatInputStyle.getDefaultInstance()
    )
    // A plain var, not remembered, so it starts empty on every recomposition; mentionSuggestions
    // uses this still-empty list as its initial value, before any channel entry is added.
    var extraMentions: PersistentList<Mention> = persistentListOf()
    val mentionSuggestions by viewModel.mentions.collectAsStateWithLifecycle(extraMentions)
    // Kept as a State rather than a delegate so it can be handed to ChatMessageList and read
    // through .value inside callbacks at call time.
    val observationSession = viewModel.observationSession.collectAsStateWithLifecycle()
    val snackbarEvent by viewModel.events.collectAsStateWithLifecycle()

    val storeKey = viewModel.storeKey
    // Channels offer an extra "mention everyone" suggestion
    if (storeKey.type == ChatType.CHAN) {
        // For channels the list ends up with exactly one entry, built from two string resources
        // with a null third argument; otherwise it stays empty. It is passed to ChatInput
        // separately from mentionSuggestions.
        extraMentions = extraMentions.addAll(
            listOf(
                Mention(
                    stringResource(R.string.chat_mention_all_nickname),
                    stringResource(R.string.chat_mention_all_label),
                    null,
                )
            )
        )
    }

    // Each zip-type event from the view model opens the zip type dialog for that file.
    CollectEvents(viewModel.zipTypeEvents) { showZipTypeDialog(it) }

    val focusManager = LocalFocusManager.current
    // Remembered across recompositions; ChatInput writes it through its callback and the
    // message-modal callback resets it.
    var isInputActive by remember { mutableStateOf(false) }

    // The picked content result goes straight to onPermissionResult; GetContent delivers null when
    // the user cancels. This launcher is handed to ChatInput.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
        viewModel.onPermissionResult(result)
    }
    // Started from the long-message callback below with storeKey and a message id; its result goes
    // back to onActivityResult.
    val resultLauncher = rememberLauncherForActivityResult(LongMessageContract()) { result ->
        viewModel.onActivityResult(result)
    }

    Column(
        modifier = modifier,
    ) {
        // Arguments are positional, so their order must match the ChatMessageCallbacks
        // constructor. In the first one, a sent message opens the reminder fragment and an unsent
        // one opens the not-sent dialog.
        val messageCallbacks = ChatMessageCallbacks(
            { message: ChatMessage ->
                if (message.isSent) showMessageReminderFragment(message) else showNotSentMessageDialog(message)
            },
            viewModel::setReply,
            { extra: ChatMessage ->
                viewModel.onExtraClicked(extra, showNotSentMessageDialog, onExtraClicked)
            },
            viewModel::mentionUser,
            { viewModel.setTarget(it, false) },
            { message: ChatMessage ->
                focusManager.clearFocus()
                // Focus is cleared and the input marked inactive before the modal opens, so the
                // input does not stay active behind it.
                isInputActive = false
                showMessageModal(message)
            },
            openReactionFragment,
            viewModel::onLoadMore,
            viewModel::resetConversation,
            viewModel::onToastTopBarClicked,
            { id: String -> resultLauncher.launch(LongMessageActivityContractInput(storeKey, id)) },
            { extra: ChatMessage ->
                viewModel.onObservationExtraClicked(observationSession.value, extra, showObservationExtraModal)
            },
            viewModel::vote,
            openUserList,
            viewModel::onLastReadMessageVisible,
            viewModel::consumeSnackbarEvent,
        )

        // The fifth argument is true for a Chan or User bottom bar and false only for None;
        // weight(1f) gives the list all height left above the bottom area.
        ChatMessageList(
            messages,
            viewModel.unreadMarker,
            uiState.target,
            uiState.inputNotice,
            uiState.archivedState != ChatViewModel.InputBarState.None,
            messageCallbacks,
            onPlayerEvent,
            viewModel::retryLoad,
            observationSession,
            listStatus,
            Modifier.weight(1f),
            lazyListState,
            snackbarEvent,
        )

        when (val inputBar = uiState.archivedState) {
            is ChatViewModel.InputBarState.Chan -> {
                // The banner action passes the storeKey read above, and the loading flag comes
                // from uiState.isBannerLoading.
                ChatInputBanner(
                    inputBar.msg,
                    uiState.isBannerLoading,
                    { viewModel.onBannerActionClicked(storeKey) },
                )
            }

            is ChatViewModel.InputBarState.User -> {
                ChatInputNotice(inputBar.msg)
            }

            ChatViewModel.InputBarState.None -> {
                // A chat where messages cannot be sent shows the read-only notice even if an
                // observation session is active.
                if (!uiState.canSendMessage) {
                    ChatEmptyState()
                } else if (observationSession.value != null) {
                    val session = observationSession.value
                    // Continue is enabled only when the session has at least one message: a null
                    // or empty messages list gives false. Cancelling switches observation mode off
                    // through the view model.
                    ObservationPrompt(
                        isEnabled = !session?.messages.isNullOrEmpty(),
                        cancelObservation = viewModel::toggleObservationMode,
                        onContinue = navigateToObservation,
                    )
                } else {
                    // If ChatInput sends with a null style, the chatInputStyle collected above is
                    // used, so sending always has a style.
                    ChatInput(
                        uiState.textFieldState,
                        chatInputStyle,
                        mentionSuggestions,
                        extraMentions,
                        uiState.canSendMessage,
                        uiState.messageToReply,
                        uiState.filesToUpload,
                        uiState.extraToUpload,
                        lazyListState,
                        chatInputOptions,
                        permissionLauncher,
                        { isInputActive = it },
                        { sendMessage(it ?: chatInputStyle) },
                        viewModel::startRecording,
                        viewModel::cancelRecord,
                        viewModel::setReply,
                        viewModel::setChatStyle,
                        openImagePicker,
                        viewModel::deleteFtu,
                        openAttachment,
                        viewModel::deleteExtra,
                        openPoll,
                    )
                }
            }
        }
    }
}
