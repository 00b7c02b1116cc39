/*
 * Shows a bottom sheet listing the reactions on one chat message, which is named by navigation
 * arguments. Once the view exists, it watches that message in the view model's repository while
 * the view is resumed. It passes each new set of reactions to the view model to get display items.
 * From those items it builds a list with two sections: current reactions, or an empty marker,
 * followed by the full history. That list goes to a ReactionHistoryAdapter that wraps a fresh
 * ChatMessageAdapter.
 */
package fr.syvator.app.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.chat.ChatMessageAdapter
import app.chat.HiltReactionSheetBase
import app.chat.ReactionModalBottomSheetArgs
import fr.syvator.app.R
import fr.syvator.app.databinding.ReactionHistoryFragmentBinding
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import viewbinding.viewBinding

class ReactionModalBottomSheet : HiltReactionSheetBase() {
    private val navArgs: ReactionModalBottomSheetArgs by navArgs()
    /** Set by the injector, as ChatFragment's. */
    lateinit var viewModelFactory: ChatViewModel.ViewModelFactory

    /**
     * The view model is built lazily on first access from the same team, type and slug arguments;
     * viewModelFactory must be set by then, or reading the lateinit property throws.
     */
    private val viewModel by viewModels<ChatViewModel>(factoryProducer = { ChatViewModelFactory(this, arguments, navArgs.team, navArgs.type, navArgs.slug, viewModelFactory, null) })
    /**
     * Binds to the view returned by onCreateView, so it can only be read from onViewCreated
     * onward.
     */
    private val viewBinding by viewBinding(ReactionHistoryFragmentBinding::bind)
    /**
     * Created with the fragment rather than the view, so one adapter instance is reattached on
     * every onViewCreated.
     */
    private val adapter = ReactionHistoryAdapter(ChatMessageAdapter())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.reaction_history_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.recyclerview.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches RESUMED and is cancelled when it
            // drops below, so the flows are rebuilt on every resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val messageStoreKey = MessageStoreKey(
                    team = navArgs.team,
                    type = navArgs.type,
                    slug = navArgs.slug
                )

                val specificReactionMessageFlow =
                    viewModel.messageRepository.getMessageState(
                        messageStoreKey,
                        navArgs.messageId
                    )

                // A null message becomes an empty reaction list, so the sheet still shows both
                // titles and the empty marker; flatMapLatest drops the previous lookup whenever
                // the message emits again.
                specificReactionMessageFlow
                    .map { message ->
                        message?.reactions.orEmpty()
                    }
                    .flatMapLatest { messageReactions ->
                        viewModel.getAllReactionWithAuthorForOneMessage(
                            team = navArgs.team,
                            messageReactions = messageReactions
                        )
                    }.collectLatest { fullReactionItemList ->
                        val allReactions = fullReactionItemList.toList()
                        // Only reactions without an archive date count as active, and only those
                        // are shown without dates.
                        val activeReactions = allReactions
                            .filter { it.reaction.archivedAt == null }
                            .map { it.copy(hideDate = true) }

                        // Example: with two reactions, one of them archived, the list is the
                        // reactions Title, the active one, the history Title, then both; with none
                        // active, the first section holds only Empty.
                        val reactions = buildList<ReactionHistoryItem> {
                            add(
                                ReactionHistoryItem.Title(
                                    getString(R.string.reactions_label)
                                )
                            )

                            if (activeReactions.isEmpty()) {
                                add(ReactionHistoryItem.Empty)
                            } else {
                                addAll(activeReactions)
                            }
                            add(
                                ReactionHistoryItem.Title(
                                    getString(R.string.reactions_history)
                                )
                            )
                            // History holds every reaction, archived ones included, so active
                            // reactions appear twice, with the history copy keeping its original
                            // dates.
                            addAll(allReactions)
                        }
                        // Each emission submits a freshly built list that replaces whatever the
                        // adapter showed before.
                        adapter.submitList(reactions)
                    }
            }
        }
    }
}
