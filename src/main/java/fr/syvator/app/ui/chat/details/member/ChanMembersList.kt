/*
 * Renders the member list as paged content: the row count comes from three item lists in the given
 * UiState, and the rows are built by MembersListContent, which receives the state and every
 * callback and navigation dependency. Only the list state and padding go to PaginatedContent
 * directly.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.chatmember.MembersListContent
import app.search.PaginatedContent
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState
import androidx.compose.ui.focus.FocusManager as SheetController

/**
 * Works as a composable function object: every input is fixed at construction and read when it is
 * invoked inside composition, so a new UiState needs a new instance.
 */
internal class ChanMembersList(
    private val uiState: UiState,
    private val onRetry: () -> Unit,
    private val paddingValues: PaddingValues,
    private val sheetState: SheetController,
    private val eventSink: NavController?,
    private val storeKey: TeamStoreKey,
    private val type: ChanMembersSettingsType,
    private val onMemberClick: (UiState.Item) -> Unit,
    private val onMemberAction: (UiState.Item) -> Unit,
    private val listState: LazyListState,
):@Composable() () -> Unit{

        @Composable
        override fun invoke() {
            // itemCount adds channel members, entities and users, for example 4 + 1 + 6 gives 11
            // rows; onRetry is given both to PaginatedContent as its next-page loader and to
            // MembersListContent.
            PaginatedContent(
                itemCount = uiState.chanMembersItems.size + uiState.entityItems.size + uiState.userItems.size,
                loadNextPage = onRetry,
                state = listState,
                contentPadding = paddingValues,
                content = MembersListContent(
                    uiState,
                    onRetry,
                    sheetState,
                    eventSink,
                    storeKey,
                    type,
                    onMemberClick,
                    onMemberAction
                )
            )
        }

}
