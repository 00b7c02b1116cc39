/*
 * Shows a search over one chat's messages, named by args.key, in Compose, and hands the chosen
 * result back to the fragment that opened it. The view reads its filter from a SearchListViewModel
 * built for args.key. Message-type changes arrive from the view model's eventFlow as
 * SearchFilterAction values, which rewrite the filter in the search request holder. The type
 * picker answers through this back-stack entry's "selectedType" saved state, which setSelectedType
 * forwards to the view model. Picking a result or replying sets a fragment result under the
 * parent's keys from args, then navigates up.
 */
package fr.syvator.app.ui.chat.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.AudioRecordStateCache
import app.chat.ChatSearchCallbacks
import app.chat.BaseChatMessageFragment
import wh.ChatSearchMessageFragmentArgs
import effects.collectLatestInLaunchedEffect
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.search.SearchMessageType
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import fr.syvator.app.ui.search.holder.ChatMessageSearchRequestHolder
import app.navigation.ChatNavigator
import app.flow.getNavigationController
import app.ui.search.SearchListViewModel
import app.team.directory.SearchResultHandler
import app.form.pager.AppTheme
import app.chat.buildModalPayload
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.search.holder.messagesLazy
import fr.syvator.app.ui.search.holder.request
import fr.syvator.app.ui.search.holder.searchRequestHolder
import wh.ActionChatSearchFragmentToChatMessageFragment
import wh.ActionChatSearchFragmentToSearchMessageTypeBottomSheet

class ChatSearchMessageFragment : BaseChatMessageFragment() {
    companion object {
        /**
         * Keys this screen listens on for its own children, such as the message modal opened in
         * onMessageLongClicked. Answers to the parent use args.parentFragmentRequestKeys instead.
         */
        val requestKeys = ParentFragmentRequestKeys(
            messageModalRequestKey = "chatSearchFragmentMessageModalRequestKey",
            messageToReplyIdRequestKey = "chatSearchFragmentMessageToReplyIdRequestKey",
            targetMessageRequestKey = "chatSearchFragmentTargetMessageRequestKey",
            observationExtraRequestKey = "chatSearchFragmentObservationExtraRequestKey"
        )
    }

    /**
     * args.key names the chat through its team, type and slug, and every result sent to the parent
     * carries it under "message_store_key".
     */
    val args: ChatSearchMessageFragmentArgs by navArgs()
    override val viewModel: ChatSearchMessageViewModel by viewModels()

    /**
     * Builds the target from the message's id and date plus the chat's type and slug from args.
     * Each tap handler below goes through here.
     */
    internal fun selectMessageTarget(message: ChatMessage) =
        navigateToTarget(
            TargetMessage(
                message.id,
                message.date,
                args.key.type,
                args.key.slug
            )
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chat is opened here as well as in onViewCreated, so it is opened before the Compose
        // content first runs.
        viewModel.openChat(args.key)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Reading the state value makes this content recompose on every state change.
                viewModel.eventFlow.collectAsStateWithLifecycle(null).value
                val eventFlow = viewModel.eventFlow
                // The factory builds the search list for this chat's team and key under the
                // ChatMessageSearch identifier; the second argument is passed as null.
                val searchViewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory> { factory ->
                    factory.create(args.key.team, null, args.key, SearchListIdentifier.ChatMessageSearch)
                }
                val searchRequestState by searchViewModel.messagesLazy.value.collectAsStateWithLifecycle()
                // Rebuilt only when the request state changes. It throws IllegalStateException if
                // the holder holds any filter type other than ChatMessageSearchFilter.
                val filter = remember(searchRequestState) {
                    (searchRequestState.filters as? ChatMessageSearchFilter) ?: throw IllegalStateException("Wrong filter type")
                }
                val type = filter.messageType
                // True only for a default filter whose type is Pin. A default filter with any
                // other type gives false, and so does a non-default Pin filter.
                val isShowSearchItem = filter.isDefault && type == SearchMessageType.Pin
                val anchor = remember { mutableStateOf<ObservationSession?>(null) }
                val audioStates = remember { AudioRecordStateCache() }

                // collectLatest cancels the handling of an earlier action if a newer one arrives
                // first. copy() replaces only messageType, so every other filter field keeps its
                // current value.
                eventFlow.collectLatestInLaunchedEffect { action: SearchFilterAction ->
                    when (action) {
                        is SearchFilterAction.SetFiltersMessageType -> (searchViewModel.searchRequestHolder as ChatMessageSearchRequestHolder)
                            .run {
                                setFilters((request.filters as ChatMessageSearchFilter)
                                    .copy(messageType = action.type))
                            }
                    }
                }

                AppTheme(false) {
                    // The scaffold call returns a value that the trailing () invokes at once
                    // inside the theme.
                    SearchListScaffold(
                        searchViewModel,
                        type,
                        filter,
                        isShowSearchItem,
                        this@ChatSearchMessageFragment,
                        audioStates,
                        anchor
                    )()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.openChat(args.key)

        // getLiveData stores Pin when the key holds no value, so on the first view creation the
        // observer receives Pin. Bound to viewLifecycleOwner, the observer stops when the view is
        // destroyed.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData("selectedType", SearchMessageType.Pin)
            ?.observe(viewLifecycleOwner, ::setSelectedType)

        // The four listeners answer on this screen's own requestKeys. Replies are routed to a
        // SearchResultHandler, and targets are routed to navigateToTarget.
        ChatNavigator.registerMessageRequestListeners(
            this,
            requestKeys.messageModalRequestKey,
            requestKeys.messageToReplyIdRequestKey,
            requestKeys.targetMessageRequestKey,
            requestKeys.observationExtraRequestKey,
            messageModalListener(::handleMessageModalPayload),
            replyIdListener(SearchResultHandler(this)),
            targetMessageListener { message -> navigateToTarget(message) },
            observationExtraListener(ChatSearchCallbacks(1))
        )
    }

    private fun setSelectedType(type: SearchMessageType) {
        viewModel.process(SearchEvent.SetFiltersMessageType(type))
    }

    override fun editMessage(messageId: String) {
        // With no nav controller the method returns before any result is set.
        val navController = getNavigationController() ?: return
        // The result is set before navigating up so that it is waiting for the parent when that
        // screen is shown again.
        parentFragmentManager.setFragmentResult(
            args.parentFragmentRequestKeys.messageToReplyIdRequestKey,
            bundleOf(
                "message_store_key" to args.key,
                "message_to_reply_id" to messageId
            )
        )
        navController.navigateUp()
    }

    fun navigateToTarget(message: TargetMessage) {
        val navController = getNavigationController() ?: return
        parentFragmentManager.setFragmentResult(
            args.parentFragmentRequestKeys.targetMessageRequestKey,
            bundleOf(
                "message_store_key" to args.key,
                "target_message" to message
            )
        )
        navController.navigateUp()
    }

    /*
     * The search results' actions. A result is shown in its chat: a tap anywhere on it (text,
     * mention, extra, poll) sends it to the parent as the target message and closes the search.
     */

    internal fun onMessageClicked(message: ChatMessage) = selectMessageTarget(message)

    internal fun onExtraClicked(message: ChatMessage) = selectMessageTarget(message)

    internal fun onMentionClicked(message: ChatMessage) = selectMessageTarget(message)

    /** Votes are cast in the chat itself, so the poll's message is shown there. */
    internal fun onVoteSelected(message: ChatMessage, @Suppress("UNUSED_PARAMETER") choice: Int) = selectMessageTarget(message)

    /** The search keeps no observation session of its own: the message is shown in its chat, where the session is. */
    internal fun onToggleObservation(message: ChatMessage) = selectMessageTarget(message)

    /**
     * A reply is not written here: the message id goes to the parent under its reply key, and the
     * search closes.
     */
    internal fun onReplyTo(message: ChatMessage) = editMessage(message.id)

    /** The message modal asked to reply to [messageId]. */
    internal fun onReplyToMessage(messageId: String) = editMessage(messageId)

    /** Opens the message modal; its answer comes back under this screen's own [requestKeys]. */
    internal fun onMessageLongClicked(message: ChatMessage) {
        // Without a nav controller the modal is not opened. The payload is built with false and an
        // empty set.
        val navController = getNavigationController() ?: return
        navController.navigate(
            ActionChatSearchFragmentToChatMessageFragment(args.key, requestKeys, buildModalPayload(message, false, emptySet()))
        )
    }

    /**
     * The sheet is shown on the parent's fragment manager for this chat's team, type and slug.
     */
    internal fun onReactionClicked(message: ChatMessage) =
        ChatNavigator.showReactionSheet(parentFragmentManager, args.key.team, args.key.type, args.key.slug, message.id)

    /** Opens the list of users tied to the message (ChatNavigator's user list action). */
    internal fun openUserList(message: ChatMessage) {
        val navController = getNavigationController() ?: return
        // Navigation goes through ChatNavigator.navigateToMessage with the chat key and the
        // message id.
        ChatNavigator.navigateToMessage(navController, args.key, message.id)
    }

    /** Opens the type picker; the picked type comes back as this entry's "selectedType". */
    internal fun onMessageTypeClicked(type: SearchMessageType) {
        // findNavController throws IllegalStateException if the fragment has no NavController,
        // unlike the handlers that return when getNavigationController gives null.
        findNavController().navigate(ActionChatSearchFragmentToSearchMessageTypeBottomSheet(type))
    }
}
