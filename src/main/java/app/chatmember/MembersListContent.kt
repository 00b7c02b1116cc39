package app.chatmember

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import app.search.addSearchResultItems
import app.ui.search.UserItem
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMemberRow
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel
import fr.syvator.app.ui.chat.details.member.MemberSheetAction
import fr.syvator.app.ui.chat.details.member.UserSheetAction

/**
 * Builds one list from three sections in a fixed order: channel members, entities, users, then the
 * shared loading, next-page and empty-state footer.
 */
internal class MembersListContent(
    private val uiState: ChanMembersSettingsViewModel.UiState,
    private val onDismiss: () -> Unit,
    private val navigator: t1.k_2,
    private val resources: b8.r_2,
    private val key: TeamStoreKey,
    private val type: ChanMembersSettingsType,
    private val onEdit: (ChanMember) -> Unit,
    private val onRemove: (ChanMember) -> Unit
) : (LazyListScope) -> Unit{
    override fun invoke(p1: LazyListScope) {
        val chanMembersItems = uiState.chanMembersItems
        // Compose requires lazy-list keys to be unique across the whole list, not per section, so
        // an id appearing in two sections would throw at runtime.
        p1.items(
            count = chanMembersItems.size,
            contentType = { null },
            key = { index -> chanMembersItems[index].id },
            itemContent = {
                val item = chanMembersItems[it]
                ChanMemberRow(
                    chanMember = item,
                    onEntity = remember(navigator, resources, key, item, type) {
                        MemberSheetAction(
                            navigator = navigator,
                            resources = resources,
                            key = key,
                            item = item,
                            type = type
                        )
                    },
                    onEdit = onEdit,
                    onRemove = onRemove
                )

                HorizontalDivider()
            },
        )
        val entityItems = uiState.entityItems
        p1.items(
            count = entityItems.size,
            contentType = { null },
            key = { index -> entityItems[index].id },
            itemContent = UserListItemContent(
                userItems = entityItems,
                navigator = navigator,
                resources = resources,
                key = key,
                type = type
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
                    userItem = item,
                    onEntity = remember(navigator, resources, key, item, type) {
                        UserSheetAction(
                            navigator = navigator,
                            resources = resources,
                            key = key,
                            item = item,
                            type = type
                        )
                    }
                )
                HorizontalDivider()
            },
        )
        // The footer shows the empty state only when all three sections are empty, so one
        // non-empty section suppresses it.
        val isEmpty =
            uiState.chanMembersItems.isEmpty() && entityItems.isEmpty() && userItems.isEmpty()
        addSearchResultItems(
            scope = p1,
            loading = uiState.loading,
            hasNextPage = uiState.hasNextPage,
            isEmpty = isEmpty,
            onClearSearch = null,
            onDismiss = onDismiss
        )
    }
}
