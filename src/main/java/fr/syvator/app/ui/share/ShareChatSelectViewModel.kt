package fr.syvator.app.ui.share

import fr.syvator.app.account.team.toBoolean
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.search.UserSearchItem
import app.ui.search.AggregatedUserSearchItem
import fr.syvator.app.ui.search.toSearchItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ShareChatSelectViewModel {

    class ShareChatSelectStarter(
        private val viewModel: ShareChatSelectViewModel,
        private val searchResults: Flow<List<AggregatedUserSearchItem>>,
        private val scope: CoroutineScope
    ) {

        fun start() {
            scope.launch {
                // Chans fill the items only in chan mode with no query. An update that arrives in
                // another mode is dropped, not kept for later.
                viewModel.chats.collect { chans ->
                    if (viewModel.searchText.isBlank() && viewModel.state.value.kind == ShareChatSelectState.ShareChatSelectKind.CHAN) {
                        while (true) {
                            val currentState = viewModel.state.value
                            // Retry until the copy lands on the exact state just read. All three
                            // collectors write the same state, so a plain assignment could
                            // overwrite another collector's change.
                            if (viewModel.state.compareAndSet(
                                    currentState,
                                    currentState.copy(items = chans.map {
                                            ShareSelectItem.ShareChatItem(it)
                                        }
                                )
                            )) break
                        }
                    }
                }
            }
            scope.launch {
                viewModel.users.collect { users ->
                    if (viewModel.searchText.isBlank() && viewModel.state.value.kind == ShareChatSelectState.ShareChatSelectKind.USER) {
                        while (true) {
                            val currentState = viewModel.state.value
                            if (viewModel.state.compareAndSet(
                                    currentState,
                                    currentState.copy(items = users.map {
                                        ShareSelectItem.ShareUserItem(it.toSearchItem())
                                    })
                                )) break
                        }
                    }
                }
            }
            scope.launch {
                searchResults.collect {
                    // Search results replace the items only while a query is typed in user mode,
                    // and they clear any earlier error. Blank queries are left to the users
                    // collector.
                    if (!viewModel.searchText.isBlank() && viewModel.state.value.kind == ShareChatSelectState.ShareChatSelectKind.USER) {
                        while (true) {
                            val currentState = viewModel.state.value
                            if (viewModel.state.compareAndSet(
                                    currentState,
                                    currentState.copy(items = it.map {
                                        ShareSelectItem.ShareUserItem(it)
                                    }, error = null)
                                )) break
                        }
                    }
                }
            }
        }

    }

    class ShareUserItemsBuilder(
        private val preferences: GlobalPreferences,
        private val searchItems: List<UserSearchItem>,
        private val team: AccountTeamImpl?
    ) {

        fun build(): List<AggregatedUserSearchItem> {
            return searchItems.map {
                // An item counts as public only when it is verified and the team is public.
                AggregatedUserSearchItem(
                    it,
                    preferences,
                    public = it.isVerified.toBoolean() && team?.public.toBoolean()
                )
            }
        }

    }

    /**
     * Emits one filtered list for each upstream list, keeping its order.
     */
    class ShareChatFlow(private val source: Flow<List<FullChan>>) : Flow<List<FullChan>> {

        override suspend fun collect(collector: FlowCollector<List<FullChan>>) {
            // Keep a chan when it is not archived (a null flag counts as not archived). Its
            // moderators-only flag must also be null, or set with the current user as moderator.
            source.collect { chans ->
                collector.emit(chans.filter { chan ->
                    val onlyModeratorsCanSendMessages = chan.onlyModeratorsCanSendMessages
                    (chan.isArchived?.not() ?: true) && (
                        onlyModeratorsCanSendMessages == null
                            || (onlyModeratorsCanSendMessages.toBoolean() && chan.isModerator)
                    )
                })
            }
        }
    }

}
