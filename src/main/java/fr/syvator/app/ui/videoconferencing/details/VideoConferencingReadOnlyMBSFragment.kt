/*
 * Shows a video conference's details read-only inside a chat-based sheet, with all data coming
 * from VideoConferencingReadOnlyViewModel. In onCreate the view model starts watching a channel
 * when the navigation arguments carry one. The Compose view then collects the view model's state
 * and renders it through renderContent, which wraps the details in a loading and error section.
 * Only the retry action flows back to the view model. Both chat callbacks close the screen, and
 * dismissing the sheet reports the modal id.
 */
package fr.syvator.app.ui.videoconferencing.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.LocalUriHandler
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.binding.ComposeSheetBinding
import app.chat.BaseChatScreen
import app.chat.BaseChatViewModel
import androidx.compose.runtime.collectAsState
import app.flow.getNavigationController
import app.search.ListSection
import app.support.VideoConferencingReadOnlyMBSFragmentArgs
import app.form.pager.AppTheme
import androidx.compose.ui.platform.ComposeView
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey

class VideoConferencingReadOnlyMBSFragment : BaseChatScreen() {

    /**
     * Supplies chan and team to the channel watch and modalId to the close event.
     */
    private val navArgs: VideoConferencingReadOnlyMBSFragmentArgs by navArgs()
    private val viewModel by viewModels<VideoConferencingReadOnlyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no chan argument, nothing is watched here, and the state comes only from what the
        // view model loads itself.
        navArgs.chan?.let {
            viewModel.watchChan(TeamStoreKey(navArgs.team, it))

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ComposeSheetBinding.inflate(inflater, container)

        // The composition is disposed when the view tree's lifecycle is destroyed, so it lives
        // exactly as long as the fragment's view.
        binding.composeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeContainer.setContent {
            // collectAsState recomposes the sheet each time the view model's state flow emits a
            // new ViewState.
            val state by viewModel.state.collectAsState()
            AppTheme(false) {
                // Only RetryLoadDetails reaches the view model; every other ViewAction coming from
                // the content is ignored at this point.
                renderContent(state) { if (it == ViewAction.RetryLoadDetails) viewModel.dispatch(DetailsEvent.RetryLoadDetails) }
            }
        }

        return binding.root
    }

    /**
     * BaseChatScreen works on the same view model instance that supplies this screen's state.
     */
    override val chatBinding: BaseChatViewModel get() = viewModel

    /**
     * This callback and deleteMessage do not act on messages: both just leave the screen. Nothing
     * happens when no navigation controller is found.
     */
    override fun scrollToLastMessage() {
        getNavigationController()?.popBackStack()
    }

    override fun deleteMessage(key: MessageStoreKey) {
        getNavigationController()?.popBackStack()
    }


    @Composable
    fun renderContent(
        state: ViewState,
        onEvent: (ViewAction) -> Unit = {},
    ) {

        val platformService = LocalUriHandler.current
        // While initLoading is true the loader shows. A non-null initLoadingError shows instead,
        // and retrying it goes back through onEvent as RetryLoadDetails.
        ListSection(
            isLoading = state.initLoading,
            modifier = Modifier.fillMaxSize(),
            errorMessage = state.initLoadingError,
            onRetry = { onEvent(ViewAction.RetryLoadDetails) }
        ) {
            VideoConferencingDetailsContent(
                uiState = state,
                platformService,
                fragment = this@VideoConferencingReadOnlyMBSFragment
            )
        }
    }

    // Header item, then one item per invitation, or a placeholder item when the conference has none.
    fun LazyListScope.invitationsSection(conference: VideoConferenceFormatted, state: ViewState) {
        item { InvitationsHeader() }
        // The branch depends on the conference's own invitation list, but the rows come from
        // state.invitations. For example, a conference with 2 invitations gives the header plus
        // one row per item in state.invitations.
        if (conference.invitations.isNotEmpty()) {
            items(state.invitations) { invitation ->
                InvitationRow(invitation)
            }
            // Returning here keeps the empty placeholder out whenever rows were added.
            return
        }
        item { EmptyInvitations() }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells the view model which modal closed, after the base class has handled the dismissal.
        viewModel.dispatch(DetailsEvent.OnModalClosed(navArgs.modalId))
    }

    /**
     * The read-only details for [state], as VideoConferencingDetailsBody calls them: [renderContent]
     * with [onEvent], or with no action taken when it is null.
     */
    @Composable
    fun RenderContent(state: ViewState, onEvent: ((ViewAction) -> Unit)?) {
        renderContent(state, onEvent ?: {})
    }
}
