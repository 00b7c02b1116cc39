/*
 * Runs a chat screen as a Compose-rendered fragment: onCreate opens the chat in the view model,
 * onCreateView composes the content from a second view model's state, and onViewCreated installs
 * the toolbar menu, lifecycle-bound collectors and fragment result listeners. One ExoPlayer owned
 * by the fragment plays audio messages, and its playback state is pushed into the view model as
 * AudioRecordDataUpdate values keyed by the current media URI. A Player listener is attached in
 * onResume and detached in onPause, a second one lives for the duration of the composition, and
 * the player is released in onDestroy. Menu selections, member-page requests and message modal
 * payloads are turned into navigation calls or view model actions.
 */
package fr.syvator.app.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.details.ChatDetailsPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.navigation.ChatNavigator
import module.ChanModuleContract
import app.chat.ActionChatFragmentToChatSearchMessageFragment
import app.chat.BaseChatFragment
import app.chat.ChatFragmentInvoker
import app.chat.ChatMessageIdListener
import app.chat.MessageActionType
import app.chat.MessageModalOutPayload
import pelbevan.ui.PelbeVanHome
import minedex.MineDexScreen
import app.flow.getNavigationController
import fr.syvator.app.ui.MainActivityChatFragmentSharedVM as ChatListViewModel
import app.ui2.AttachmentOpener
import app.ui2.UnidirectionalViewModel
import app.store.toTeamStoreKey
import app.form.pager.AppTheme
import app.ui.chat.ToolbarConfigFlow as ChanToolbarConfigFlow
import app.ui.chat.UserToolbarConfigFlow
import app.ui2.AttachmentOpener.Document
import module.ChanModuleActivityContractInput
import timber.log.Timber

class ChatFragment : BaseChatFragment(), ChatDocumentHost {

    /**
     * Read by documentRouter and by the PELBE attachment callback in renderChanModule; reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sharedService: AttachmentOpener

    lateinit var dataSourceFactory: androidx.media3.datasource.DataSource.Factory

    /**
     * Read only when viewModel is first accessed, which happens in onCreate, so it must be
     * assigned before onCreate runs.
     */
    lateinit var viewModelFactory: ChatViewModel.ViewModelFactory

    val navArgs: ChatFragmentArgs by navArgs()

    /**
     * Scoped to this fragment; the factory receives the raw arguments bundle plus team, type, slug
     * and shareData from the navigation arguments.
     */
    override val viewModel: ChatViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { ChatViewModelFactory(this, arguments, navArgs.team, navArgs.type, navArgs.slug, viewModelFactory, navArgs.shareData) }
    )

    /**
     * Shared with the host activity; every emission of its mutableState navigates to the members
     * page while this fragment is resumed.
     */
    private val listViewModel: ChatListViewModel by activityViewModels()

    /**
     * Created with the default factory; its state, effect flow and process function drive the
     * Compose content built in onCreateView.
     */
    private val modalViewModel: ChatViewModel2 by viewModels()

    /**
     * Built from the same three navigation arguments as the key passed to openChat in onCreate, so
     * both identify the same chat.
     */
    val storeKey by lazy {
        MessageStoreKey(team = navArgs.team, type = navArgs.type, slug = navArgs.slug)
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created; the result callback is empty, so whatever the picker returns
     * is ignored.
     */
    internal val pickerLauncher =
        registerForActivityResult(ChanModuleContract(0)) { }

    /**
     * Turns player events into view model updates for the current media; it only receives events
     * between onResume and onPause.
     */
    private val playerListener = object : Player.Listener {
        /**
         * Last known position.
         */
        private var position = 0L

        // Only STATE_ENDED is handled: the fragment's player is rewound to 0 and the media is
        // reported as neither playing nor paused with a duration of 0; every other state is
        // ignored.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    player.seekTo(0)

                    AudioRecordDataUpdate(
                        isPlaying = false,
                        isPaused = false,
                        durationMillis = 0L
                    ).also {
                        saveAudioRecordData(player, it)
                    }
                }
                else -> return
            }
        }

        // Negative positions are clamped to 0 and a negative (unknown) duration becomes 0; for
        // example position 1500 with an unknown duration sends currentPositionMillis 1500 and
        // durationMillis 0. An update is sent only when the position differs from the last one, so
        // a duration change alone sends nothing.
        override fun onEvents(player: Player, events: Player.Events) {
            val currentPosition = player.currentPosition.coerceAtLeast(0L)
            val duration = player.duration.takeIf { it >= 0 } ?: 0L

            if (position != currentPosition) {
                position = currentPosition

                AudioRecordDataUpdate(
                    currentPositionMillis = currentPosition,
                    durationMillis = duration
                ).also {
                    saveAudioRecordData(player, it)
                }
            }
        }
    }

    /**
     * Built on first access with requireContext, so the first access must happen while the
     * fragment is attached.
     */
    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext()).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the chat is already being opened when the Compose
        // content first reads view model state.
        viewModel.openChat(MessageStoreKey(team = navArgs.team, type = navArgs.type, slug = navArgs.slug))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val scope = rememberCoroutineScope()

                val state by modalViewModel.state.collectAsStateWithLifecycle()
                val dispatch = modalViewModel::process
                val effectFlow = modalViewModel.effectFlow

                // Local Compose state mirroring the player's isPlaying flag; it starts false and
                // resets if the composition is recreated.
                var isAudioPlaying by remember { mutableStateOf(false) }

                // Keyed on player, so the listener is added once per composition and removed when
                // the composition leaves; this is independent of playerListener, which follows
                // onResume and onPause.
                DisposableEffect(player) {
                    val listener = object : Player.Listener {
                        override fun onIsPlayingChanged(isPlaying: Boolean) {
                            isAudioPlaying = isPlaying
                        }
                    }
                    player.addListener(listener)

                    onDispose { player.removeListener(listener) }
                }

                // Restarts on every change of isAudioPlaying, including the first composition with
                // false, and reports the new value for whatever media item is current.
                LaunchedEffect(isAudioPlaying) {
                    saveAudioRecordData(player, AudioRecordDataUpdate(isPlaying = isAudioPlaying))
                }

                AppTheme(false) {
                    ChatLoadableContent(
                        state = state,
                        requests = effectFlow,
                        onAction = dispatch,
                        fragment = this@ChatFragment,
                        executor = scope,
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The player lives on the fragment and is released together with the fragment.
        player.release()
    }

    override fun onResume() {
        super.onResume()

        viewModel.isVisible.value = true

        // The paused update is sent before pause() is called, so on each return to the screen the
        // current audio is reported paused and does not resume on its own.
        saveAudioRecordData(
            player,
            AudioRecordDataUpdate(
                isPlaying = false,
                isPaused = true
            )
        )

        player.pause()
        // Attached after pausing and removed in onPause, so position updates flow only while the
        // fragment is resumed.
        player.addListener(playerListener)
    }

    override fun onPause() {
        super.onPause()

        player.removeListener(playerListener)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // added again with a new view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                inflater.inflate(R.menu.chat_fragment_menu, menu)
            }

            // Information is always shown and Members only for a CHAN chat. New visio for a CHAN
            // needs a loaded chan that is not archived (a null isArchived counts as not archived)
            // and no current conference; for any other type it needs only the absence of a
            // conference.
            override fun onPrepareMenu(menu: Menu) {

                // Informations
                menu.findItem(R.id.menu_item_informations)?.isVisible = true

                // Membres
                menu.findItem(R.id.menu_item_members)?.isVisible = when (storeKey.type) {
                    ChatType.CHAN -> true
                    else -> false
                }

                // Conférence audiovisuelle
                menu.findItem(R.id.menu_item_new_visio)?.isVisible = when (storeKey.type) {
                    ChatType.CHAN -> viewModel.currentChan.let {
                        when {
                            it == null -> false
                            it.isArchived == true -> false
                            viewModel.conferenceFlow.value != null -> false
                            else -> true
                        }
                    }
                    else -> viewModel.conferenceFlow.value == null
                }
            }

            // Search builds a direction, Information and Members build a details action, and New
            // visio starts a conference without navigating; when neither value is set, the item is
            // reported as not consumed.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val action: ChatToDetailsAction?
                val direction: ActionChatFragmentToChatSearchMessageFragment?

                when (menuItem.itemId) {
                    R.id.menu_item_search -> {
                        action = null
                        direction = ActionChatFragmentToChatSearchMessageFragment(
                            storeKey,
                            REQUEST_KEYS
                        )
                    }
                    R.id.menu_item_informations -> {
                        direction = null
                        action = ChatToDetailsAction(
                            team = storeKey.team,
                            type = storeKey.type,
                            slug = storeKey.slug,
                            defaultPage = ChatDetailsPage.INFORMATIONS
                        )
                    }
                    R.id.menu_item_members -> {
                        direction = null
                        action = ChatToDetailsAction(
                            team = storeKey.team,
                            type = storeKey.type,
                            slug = storeKey.slug,
                            defaultPage = ChatDetailsPage.MEMBERS
                        )
                    }
                    R.id.menu_item_new_visio -> {
                        action = null
                        direction = null
                        viewModel.startVideoConference()
                    }
                    else -> {
                        action = null
                        direction = null
                    }
                }

                if (action == null && direction == null) {
                    return false
                }

                val navController = findNavController()
                // The check above ensures at least one value is non-null, and each branch sets at
                // most one of them, so the elvis simply picks whichever was built.
                val navDirections = (action ?: direction)!!

                navController.navigate(navDirections)

                return true
            }
        }, viewLifecycleOwner)

        // Ferme la dialog d'erreur d'envoi dès que le flow émet true
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector is restarted each time the view reaches STARTED; a true value
            // dismisses the dialog with that tag if it is present, and a false value or a missing
            // dialog does nothing.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.watchMessageSent().collectLatest { shouldDismiss ->
                        if (shouldDismiss) {
                            val dialog = childFragmentManager.findFragmentByTag("MessageNotSentDialogFragment") as? DialogFragment

                            dialog?.dismiss()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // All three collectors below are cancelled when the view leaves RESUMED and restarted
            // from scratch on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Barre d'outils
                launch {
                    val key = storeKey
                    // The toolbar source depends on the chat type: chan data for a chan, the
                    // user for any other chat.
                    val flow = when (key.type) {
                        ChatType.CHAN -> {
                            ChanToolbarConfigFlow(viewModel.chanRepository.observeChan(key.toTeamStoreKey()))
                        }
                        else -> UserToolbarConfigFlow(viewModel.userRepository.getFullUser(key.toTeamStoreKey()))
                    }

                    // Each emitted configuration is applied to the toolbar as it arrives, for as
                    // long as the view stays resumed.
                    flow.collect { applyToolbarConfig(it) }
                }

                // Rafraîchissement du menu
                launch {
                    viewModel.conferenceFlow.collect {
                        // Invalidating the menu makes onPrepareMenu recompute the New visio
                        // visibility from the latest conference value.
                        requireActivity().invalidateOptionsMenu()
                    }
                }

                // Ouverture de la page des membres
                launch {
                    // The emitted value is not inspected: any emission, for any chat, navigates to
                    // the members page of this chat.
                    listViewModel.mutableState.collect {
                        val action = ChatToDetailsAction(
                            team = storeKey.team,
                            type = storeKey.type,
                            slug = storeKey.slug,
                            defaultPage = ChatDetailsPage.MEMBERS
                        )

                        findNavController().navigate(action)
                    }
                }
            }
        }

        // The same REQUEST_KEYS are given to the search and observation destinations, so their
        // results return to the listeners registered here.
        val keys = REQUEST_KEYS

        with(ChatNavigator) {
            registerMessageRequestListeners(
                fr = this@ChatFragment,
                messageModalRequestKey = keys.messageModalRequestKey,
                messageIdRequestKey = keys.messageToReplyIdRequestKey,
                targetMessageRequestKey = keys.targetMessageRequestKey,
                observationExtraRequestKey = keys.observationExtraRequestKey,
                onAction = this@ChatFragment::handleMessageModalPayload,
                onMessageListener = ChatMessageIdListener(this@ChatFragment),
                onMessagePlus = ChatTargetMessageHandler(this@ChatFragment),
                onMessageMinus = { viewModel.setObservationExtra(it) }
            )
        }
    }

    /**
     * The two observation actions send the matching patient module and Reminder opens the reminder
     * screen; all three return without calling super, even when Reminder finds no navigation
     * controller or no message. Every other action falls through to the base handling.
     */
    override fun handleMessageModalPayload(key: MessageStoreKey, payload: MessageModalOutPayload) {
        when (payload.action) {
            MessageActionType.ObservationAnthadine -> {
                viewModel.sendPatientModule(PatientObsModule.Anthadine)
                return
            }
            MessageActionType.ObservationVauban -> {
                viewModel.sendPatientModule(PatientObsModule.Vauban)
                return
            }
            MessageActionType.Reminder -> {
                with(ChatNavigator) {
                    val controller = getNavigationController() ?: return
                    val message = viewModel.findMessage(key, payload.id) ?: return

                    openMessageReminder(controller, key, message)
                }
                return
            }
            else -> {}
        }

        super.handleMessageModalPayload(key, payload)
    }

    /**
     * Looks the message up in this chat and passes it to setReply; an unknown id leaves the view
     * model untouched.
     */
    override fun editMessage(messageId: String) {
        viewModel.setReply(
            chatMessage = viewModel.findMessage(storeKey, messageId) ?: return
        )
    }

    /**
     * Only OK_CHIMIO and PAIN_CARE render a screen; the other five modules render nothing, and a
     * null module only logs a warning.
     */
    @Composable
    fun renderChanModule(module: ChanModule?, content: Flow<Any?>) {
        when (module) {
            ChanModule.OK_CHIMIO -> PelbeVanHome(
                content,
                openAttachment = { sharedService.openDocument(Document.Url(it)) },
                openChanModuleConfig = { pickerLauncher.launch(ChanModuleActivityContractInput(storeKey.toTeamStoreKey())) }
            )
            ChanModule.PAIN_CARE -> MineDexScreen(
                storeKey.toTeamStoreKey(),
                null,
                null,
                onBack = { findNavController().popBackStack() },
                onNavigate = { findNavController().navigate(it) }
            )
            ChanModule.MEDICAL_ADVICE -> {}
            ChanModule.VHC -> {}
            ChanModule.SURVEY -> {}
            ChanModule.ASTHMA -> {}
            ChanModule.EXCHANGE -> {}
            null -> Timber.w("Chan module is null")
        }
    }

    @Composable
    fun renderContent(modifier: Modifier = Modifier, scope: CoroutineScope) {
        // Recording is stopped whenever the lifecycle leaves RESUMED or the composable leaves the
        // composition.
        val recordingState = rememberRecordingState()

        LifecycleResumeEffect(Unit) {
            onPauseOrDispose { recordingState.stop() }
        }

        ChatContent(
            viewModel = viewModel,
            modifier = modifier
                .fillMaxSize()
                .imePadding()
                .background(MaterialTheme.colorScheme.background),
            recordingState = recordingState,
            onMessageLongClick = { openMessageModal(it) },
            onAttachmentClick = { openAttachment(it) },
            onLinkClick = { openLink(it) },
            onImageClick = { openImage(it) },
            onAudioClick = { playAudio(it) },
            onObservationClick = { ChatNavigator.openObservation(findNavController(), storeKey, it, REQUEST_KEYS) },
            onRecordClick = { viewModel.startRecording() },
            onMentionClick = { openUserProfile(it) }
        )
    }

    /**
     * Enregistre la mise à jour sur le model de la donnée audio du média courant.
     */
    fun saveAudioRecordData(player: Player, data: AudioRecordDataUpdate) {
        // The update is keyed by the string form of the current media item's URI; when there is no
        // current item or no local configuration, it is dropped.
        player.currentMediaItem?.localConfiguration?.uri?.also {
            viewModel.updateAudioRecord(it.toString(), data)
        }
    }

    companion object {
        @JvmField
        val REQUEST_KEYS = ParentFragmentRequestKeys(
            messageModalRequestKey = "chatFragmentMessageModalRequestKey",
            messageToReplyIdRequestKey = "chatFragmentMessageToReplyIdRequestKey",
            targetMessageRequestKey = "chatFragmentTargetMessageRequestKey",
            observationExtraRequestKey = "chatFragmentObservationExtraRequestKey"
        )
    }

    /** The opener of picked files and attachments, under the name ChatFragmentActions uses. */
    override val documentRouter: AttachmentOpener get() = sharedService
}
