/*
 * Fills a lazy list with three sections from one UI state snapshot: channel members, entity items
 * and user items, in that order, each row followed by a divider. A paging footer comes last.
 * Member and user rows get a remembered sheet action built from the focus manager, nav controller,
 * key, item and settings type. Member rows also forward the edit and remove callbacks. Entity rows
 * are drawn by MemberListItemContent. The footer shows the empty state only when all three
 * sections are empty, and it calls loadNextPage while more pages exist.
 */
package app.chatmember

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import app.search.addSearchResultItems
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState.Item as ChanMember
import app.ui.search.UserItem
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMemberRow
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel
import fr.syvator.app.ui.chat.details.member.MemberSheetAction
import fr.syvator.app.ui.chat.details.member.UserSheetAction

internal class MembersListContent(
    private val uiState: ChanMembersSettingsViewModel.UiState,
    private val loadNextPage: () -> Unit,
    private val focusManager: FocusManager,
    private val navController: NavController?,
    private val key: TeamStoreKey,
    private val type: ChanMembersSettingsType,
    private val onEdit: (ChanMember) -> Unit,
    private val onRemove: (ChanMember) -> Unit
) : (LazyListScope) -> Unit{
    /**
     * Each section's list is read once into a local, so the key and content lambdas index into the
     * same list that set the count.
     */
    override fun invoke(p1: LazyListScope) {
        val chanMembersItems = uiState.chanMembersItems
        p1.items(
            count = chanMembersItems.size,
            contentType = { null },
            key = { index -> chanMembersItems[index].id },
            itemContent = {
                val item = chanMembersItems[it]
                ChanMemberRow(
                    item = item,
                    onClick = remember(focusManager, navController, key, item, type) {
                        MemberSheetAction(
                            sheetState = focusManager,
                            eventSink = navController,
                            storeKey = key,
                            memberItem = item,
                            type = type
                        )
                    },
                    onCheckClick = onEdit,
                    onCrossClick = onRemove
                )

                HorizontalDivider()
            },
        )
        val entityItems = uiState.entityItems
        // Entity rows are drawn by MemberListItemContent, which receives the whole entity list
        // rather than a lambda defined here.
        p1.items(
            count = entityItems.size,
            contentType = { null },
            key = { index -> entityItems[index].id },
            itemContent = MemberListItemContent(
                members = entityItems,
                focusManager = focusManager,
                navController = navController,
                teamKey = key,
                settingsType = type
            )
        )
        val userItems = uiState.userItems
        p1.items(
            count = userItems.size,
            contentType = { null },
            key = { index -> userItems[index].id },
            itemContent = {
                val item = userItems[it]
               UserItem(
                    item = item,
                    onClick = remember(focusManager, navController, key, item, type) {
                        UserSheetAction(
                            sheetState = focusManager,
                            eventSink = navController,
                            storeKey = key,
                            userItem = item,
                            type = type
                        )
                    }
                )
                HorizontalDivider()
            },
        )
        // With no items in any section, the footer's empty state shows. For example, 0 members, 0
        // entities and 2 users gives false.
        val isEmpty =
            uiState.chanMembersItems.isEmpty() && entityItems.isEmpty() && userItems.isEmpty()
        // The footer is added after all sections, so the loading indicator and next-page trigger
        // sit below the last user row.
        p1.addSearchResultItems(
            isLoading = uiState.loading,
            hasMore = uiState.hasNextPage,
            showEmpty = isEmpty,
            emptyStateText = null,
            loadNextPage = loadNextPage
        )
    }
}
