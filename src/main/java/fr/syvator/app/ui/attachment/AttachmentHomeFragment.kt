/*
 * Shows a searchable list of attachment messages in a fragment, drawing each row with the chat
 * message composable. The navigation arguments go into a Hilt-created search list view model that
 * supplies the items. Row clicks go to the fragment's chat view model, while loading more,
 * resetting and player events go through helpers that receive this fragment. Every row shares one
 * audio record cache and one observation session state.
 */
package fr.syvator.app.ui.attachment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.navArgs
import app.ui.attachment.AttachmentHomeFragmentArgs
import app.ui.attachment.ChatMessageAction
import app.ui.attachment.ChatViewModel
import app.ui.attachment.HiltAbstractFragment
import attachment.confirmResetConversation
import attachment.scrollToPreviousPosition
import app.chat.AudioRecordStateCache
import components.PlSearchList
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chat.ChatMessageDateDisplayMode
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.ChatMessageContent
import fr.syvator.app.ui.chat.setToolbarTitle
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import app.form.pager.AppTheme
import timber.log.Timber

class AttachmentHomeFragment : HiltAbstractFragment() {

    /**
     * Navigation arguments for this fragment, handed to the search list view model factory when
     * the Compose content is first built.
     */
    private val fragmentViewModel by navArgs<AttachmentHomeFragmentArgs>()

    /**
     * Fragment-scoped view model whose setTarget handles message, extra and reaction clicks; it is
     * also exposed through getAttachmentViewModel for ChatMessageAction.
     */
    private val attachmentViewModel by viewModels<ChatViewModel>()

    /**
     * Inflates the view using ComposeView and sets its content to the searchable list of attachments.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container The parent view that the fragment's UI should be attached to.
     * @param savedInstanceState Bundle containing the data that the fragment was previously saved.
     * @return The root view for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Starts as null and is passed unchanged to every row, so all rows read the same
            // session state.
            val observationSession = remember { mutableStateOf<ObservationSession?>(null) }
            // A single cache, remembered for the composition's lifetime and shared by all rows.
            val audioRecordCache = remember { AudioRecordStateCache() }
            AppTheme(false) {
                // Keyed on the fragment so the same creation lambda is reused across
                // recompositions; it builds the view model from the navigation arguments.
                val creationCallback = remember(this@AttachmentHomeFragment) {
                    { factory: SearchListViewModel.Factory -> factory.create(fragmentViewModel) }
                }
                // Resolves a SearchListViewModel through its Hilt factory, running
                // creationCallback only when no instance exists yet for this owner.
                val searchViewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(
                    creationCallback = creationCallback,
                )

                // There is no bottom padding, so the list runs to the bottom edge. The row lambda
                // ignores the index. Items that are not ListItem.Attachments, or that have a null
                // message, render nothing and only log a debug line.
                PlSearchList(
                    viewModel = searchViewModel,
                    contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp),
                ) { _, searchListItem ->
                    (searchListItem as? ListItem.Attachments)?.message?.let { attachments ->
                        ChatMessageContent(
                            message = attachments,
                            audioRecordCache = audioRecordCache,
                            callbacks = ChatMessageCallbacks(
                                onMessageClicked = remember(attachmentViewModel) { attachmentViewModel::setTarget },
                                onExtraClicked = remember(attachmentViewModel) { attachmentViewModel::setTarget },
                                onReactionClicked = remember(attachmentViewModel) { attachmentViewModel::setTarget },
                                onLoadMore = remember(this@AttachmentHomeFragment) {
                                    { first -> this@AttachmentHomeFragment.scrollToPreviousPosition(first) }
                                },
                                resetConversation = remember(this@AttachmentHomeFragment, attachments) {
                                    { this@AttachmentHomeFragment.confirmResetConversation(attachments) }
                                },
                            ),
                            onPlayerEvent = remember(this@AttachmentHomeFragment, attachments) {
                                // Remembered per fragment and message, so each row keeps one
                                // action object until its message changes.
                                ChatMessageAction(this@AttachmentHomeFragment, attachments)
                            },
                            observationSession = observationSession,
                            dateDisplayOption = ChatMessageDateDisplayMode.FULL,
                        )
                    } ?: Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.Attachments")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so the title comes back after returning from another screen.
        setToolbarTitle(getString(R.string.med_app_documents))
    }

    /** The fragment's view model, for the row actions outside this class (ChatMessageAction). */
    @JvmName("attachmentViewModelForActions") // the delegated property's own getter has the plain name
    fun getAttachmentViewModel(): ChatViewModel = attachmentViewModel
}
