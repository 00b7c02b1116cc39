package fr.syvator.app.ui.exchange.chat

import app.ui.form.ActionDispatchLambda
import app.navigation.ExchangeChatMessageCallback
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.core.AppUiState
import app.flow.getNavigationController
import app.form.pager.AppTheme
import app.forms.ChatCallbackHandler
import app.navigation.ChatNavigator
import app.navigation.ChatTab
import app.navigation.ExchangeChatState
import app.navigation.ExchangeChatTab
import app.navigation.ExchangeTabChatJob
import app.navigation.HiltFragment
import app.ui2.AttachmentOpener
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseUnread
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.ui.chat.ChatContent
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import fr.syvator.app.ui.chat.registerMessageRequestListeners
import fr.syvator.app.ui.chat.rememberRecordingState
import fr.syvator.app.ui.chat.ChatDocumentHost
import fr.syvator.app.ui.chat.setObservationExtra
import fr.syvator.app.ui.exchange.chat.ExchangeChatEvents.ChatEffect
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The exchange's chat screen (its top and sub chans as two tabs). The fragment component sets the
 * injected fields (FragmentInjector.inject).
 */
class ExchangeChatFragment : HiltFragment(), ChatDocumentHost {

    lateinit var chatTheme: AppUiState

    lateinit var viewModelFactory: ChatViewModel.ViewModelFactory

    lateinit var chatNavigator: AttachmentOpener

    val navArgs = navArgs<ExchangeChatFragmentArgs>()

    /** The exchange's chans and tab; each tab's chat has its own ChatViewModel (ExchangeChatScreenContent). */
    val viewModel: ExchangeChatViewModel by viewModels()

    /** The screen's view model, under the name ExchangeChatMessageCallback reads. */
    fun getChatViewModel(): ExchangeChatViewModel = viewModel

    /** The screen's view model, under the name ActionDispatchLambda reads. */
    val exchangeViewModel: ExchangeChatViewModel get() = viewModel

    /** The chats' view-model factory, under the name ExchangeChatScreenContent reads. */
    val chatViewModelFactory: ChatViewModel.ViewModelFactory get() = viewModelFactory

    companion object {
        /** The result keys the chat sheets answer this screen with (as ChatFragment's, under its own names). */
        val requestKeys = ParentFragmentRequestKeys(
            messageModalRequestKey = "exchangeChatFragmentMessageModalRequestKey",
            messageToReplyIdRequestKey = "exchangeChatFragmentMessageToReplyIdRequestKey",
            targetMessageRequestKey = "exchangeChatFragmentTargetMessageRequestKey",
            observationExtraRequestKey = "exchangeChatFragmentObservationExtraRequestKey",
        )
    }

    /** The exchange chat's audio player (AudioPositionListener, AudioProgressUpdater, RecordingStopAction), released with the fragment. */
    private val playerLazy = lazy { androidx.media3.exoplayer.ExoPlayer.Builder(requireContext()).build() }
    val audioPlayer: androidx.media3.exoplayer.ExoPlayer by playerLazy

    override fun onDestroy() {
        super.onDestroy()
        if (playerLazy.isInitialized()) audioPlayer.release()
    }

    /** The injected app UI state, as ExchangeChatMenuRefresher reads it ([chatTheme]). */
    val appUiState: AppUiState get() = chatTheme

    /** The opener of picked files and attachments, under the name ChatFragment gives its own. */
    override val documentRouter: AttachmentOpener get() = chatNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val uiState = viewModel.state.collectAsStateWithLifecycle()
                val items = tabs(uiState.value)
                // The menu follows the tab shown (ExchangeChatMenuRefresher).
                LaunchedEffect(uiState.value.currentTab) { ExchangeChatMenuRefresher(this@ExchangeChatFragment, uiState).refreshMenu() }
                AppTheme(false) {
                    ExchangeChatScreenContent(items.indexOfFirst { it.type == uiState.value.currentTab }, this@ExchangeChatFragment, items, uiState).Content()
                }
            }
        }

    /**
     * A tab for each chan the user is in, the top one first, then the exchange's details (Pulse);
     * none while neither chan is known yet, so the screen shows its loading state.
     */
    private fun tabs(state: ExchangeChatState): ArrayList<ExchangeChatTab> = ArrayList<ExchangeChatTab>().apply {
        state.topChan?.let { chan -> add(ExchangeChatTab(ChatTab.Public, R.string.exchange_chat_tab_public, R.drawable.pl_icon_info, unread { chan.unread })) }
        state.subChan?.let { chan -> add(ExchangeChatTab(ChatTab.Private, R.string.exchange_chat_tab_private, R.drawable.pl_icon_lock, unread { chan.unread })) }
        if (isNotEmpty()) add(ExchangeChatTab(ChatTab.Pulse, R.string.exchange_chat_tab_pulse, R.drawable.info_24px, unread { ChatChanUnread() }))
    }

    private fun unread(read: () -> BaseUnread): State<BaseUnread> = derivedStateOf(read)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chat sheets answer through this screen's keys; their answers go to the tab's chat.
        ChatNavigator.registerMessageRequestListeners(
            fr = this,
            messageModalRequestKey = requestKeys.messageModalRequestKey,
            messageIdRequestKey = requestKeys.messageToReplyIdRequestKey,
            targetMessageRequestKey = requestKeys.targetMessageRequestKey,
            observationExtraRequestKey = requestKeys.observationExtraRequestKey,
            onAction = { key, payload -> viewModel.dispatch(ChatAction.HandleMessageModalPayload(key, payload)) },
            onMessageListener = { key, messageId -> viewModel.dispatch(ChatAction.SetMessageToReply(key, messageId)) },
            onMessagePlus = ActionDispatchLambda(this),
            onObservation = ExchangeChatMessageCallback(this),
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is ChatLoaderEvent.NavigateToChatLoader -> ChatNavigator.openChatLoader(getNavigationController(), effect.key)
                    }
                }
            }
        }
    }

    /** A tab of the tab row: its title, icon and unread count; a tap shows its content. */
    @Composable
    fun RenderTab(item: ExchangeChatTab, state: ExchangeChatState) {
        Tab(
            selected = item.type == state.currentTab,
            onClick = { viewModel.dispatch(ChatAction.SetCurrentTab(item.type)) },
            text = { Text(stringResource(item.titleResId)) },
            icon = {
                BadgedBox(badge = { if (item.unread.value.primary > 0) Badge { Text(item.unread.value.primary.toString()) } }) {
                    Icon(painterResource(item.iconResId), contentDescription = null)
                }
            },
        )
    }

    /** The chat of a tab, which runs what the sheets gave back for it ([effects], ChatEventHandler). */
    @Composable
    fun RenderContent(chatViewModel: ChatViewModel, effects: SharedFlow<ChatEffect>) {
        val recordingState = rememberRecordingState()
        LaunchedEffect(chatViewModel) {
            chatViewModel.openChat(chatViewModel.storeKey)
            launch { viewModel.observationMessages.collect { chatViewModel.setObservationExtra(it) } }
            // Closes the "message not sent" dialog once the message watched has been sent.
            launch { ExchangeTabChatJob(chatViewModel, this@ExchangeChatFragment).execute() }
            coroutineScope { effects.collect { ChatEventHandler(chatViewModel, this@ExchangeChatFragment)(this, it) } }
        }
        // Stops any recording when the lifecycle leaves resumed or this content leaves the composition.
        LifecycleResumeEffect(chatViewModel) {
            chatViewModel.isVisible.value = true
            onPauseOrDispose { recordingState.stop() }
        }
        ChatContent(
            viewModel = chatViewModel,
            modifier = Modifier.fillMaxSize(),
            recordingState = recordingState,
            // The message's menu (ChatCallbackHandler kind 1: the message looked up by its id in the tab's chat).
            onMessageLongClick = { ChatCallbackHandler(1, chatViewModel, this@ExchangeChatFragment).invoke(it.id) },
            onAttachmentClick = { chatNavigator.openMessageAttachment(it) },
            onLinkClick = { openLink(it) },
            onImageClick = { chatNavigator.openMessageAttachment(it) },
            // The exchange chat has no player of its own: a record opens in the document viewer.
            onAudioClick = { chatNavigator.openMessageAttachment(it) },
            onObservationClick = { message ->
                getNavigationController()?.let { ChatNavigator.openObservation(it, chatViewModel.storeKey, message, requestKeys) }
            },
            onRecordClick = { chatViewModel.startRecording() },
            onMentionClick = { chatViewModel.mentionUser(it) },
        )
    }

    private fun openLink(url: String) {
        val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No activity for link")
        }
    }
}
