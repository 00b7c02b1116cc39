package fr.syvator.app.ui.chat.details.member

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.chatmember.MemberListItemContent
import app.search.PaginatedContent
import app.search.addSearchResultItems
import app.ui.search.UserItem
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState

/**
 * The members settings list (ChanMembersSettingsScreen's content): the view model's error when it
 * has one, then the chan's members ([ChanMemberRow]; a tap opens the member's edit sheet, an
 * invitation's check and cross go to [onAcceptInvitation] / [onDeclineInvitation] with the
 * requesting user's slug; [MemberSheetAction]), the entities ([MemberListItemContent]) and the users
 * ([UserItem]; [UserSheetAction]) found to add (a tap opens the add sheet), and the loading / next-page / empty footer. [onLoadMore] asks for the next
 * page, from the footer's button or when the list is scrolled to its end.
 */
@Composable
internal fun ChanMembersSettingsContent(
    uiState: UiState,
    onLoadMore: () -> Unit,
    paddingValues: PaddingValues,
    focusManager: FocusManager,
    controller: NavController,
    key: TeamStoreKey,
    type: ChanMembersSettingsType,
    onAcceptInvitation: (String) -> Unit,
    onDeclineInvitation: (String) -> Unit,
) {
    val count = uiState.chanMembersItems.size + uiState.entityItems.size + uiState.userItems.size
    val error = uiState.error
    PaginatedContent(
        itemCount = count,
        loadNextPage = onLoadMore,
        contentPadding = paddingValues,
        header = if (error != null) {
            {
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(16.dp),
                )
            }
        } else {
            null
        },
    ) {
        // Lazy-list keys must be unique across the three sections, hence the section prefixes.
        items(uiState.chanMembersItems, key = { "member:${it.baseItem.type}:${it.baseItem.slug}" }) { item ->
            ChanMemberRow(
                item = item,
                onClick = remember(focusManager, controller, key, item, type) {
                    MemberSheetAction(focusManager, controller, key, item, type)
                },
                onCheckClick = { onAcceptInvitation(it.baseItem.slug) },
                onCrossClick = { onDeclineInvitation(it.baseItem.slug) },
            )
            HorizontalDivider()
        }
        val entityItems = uiState.entityItems
        items(entityItems.size, key = { "entity:${entityItems[it].slug}" }, itemContent = MemberListItemContent(entityItems, focusManager, controller, key, type))
        items(uiState.userItems, key = { "user:${it.item.slug}" }) { user ->
            UserItem(user, remember(focusManager, controller, key, user, type) { UserSheetAction(focusManager, controller, key, user, type) })
            HorizontalDivider()
        }
        addSearchResultItems(
            isLoading = uiState.loading,
            hasMore = uiState.hasNextPage,
            showEmpty = count == 0,
            emptyStateText = null,
            loadNextPage = onLoadMore,
        )
    }
}
