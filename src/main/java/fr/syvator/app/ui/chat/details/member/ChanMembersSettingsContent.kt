package fr.syvator.app.ui.chat.details.member

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.chatmember.ActionChatMembersSettingsFragmentToChanMemberSettingsAddBottomSheet
import app.chatmember.ActionChatMembersSettingsFragmentToChanMemberSettingsEditBottomSheet
import app.search.PaginatedContent
import app.search.addSearchResultItems
import app.ui.search.UserItem
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetItemPayload.SheetItem

/**
 * The members settings list (ChanMembersSettingsScreen's content): the view model's error when it
 * has one, then the chan's members ([ChanMemberRow]; a tap opens the member's edit sheet, an
 * invitation's check and cross go to [onAcceptInvitation] / [onDeclineInvitation] with the
 * requesting user's slug), the entities ([EntityRow]) and the users ([UserItem]) found to add (a tap
 * opens the add sheet), and the loading / next-page / empty footer. [onLoadMore] asks for the next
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
                onClick = {
                    focusManager.clearFocus()
                    controller.navigate(
                        ActionChatMembersSettingsFragmentToChanMemberSettingsEditBottomSheet(key, memberSheetPayload(item, type))
                    )
                },
                onCheckClick = { onAcceptInvitation(it.baseItem.slug) },
                onCrossClick = { onDeclineInvitation(it.baseItem.slug) },
            )
            HorizontalDivider()
        }
        items(uiState.entityItems, key = { "entity:${it.slug}" }) { entity ->
            EntityRow(entity) {
                focusManager.clearFocus()
                val payload = ChanMembersSheetItemPayload(
                    SheetItem.EntityItem(slug = entity.slug, botEntities = entity.botEntities, name = entity.name),
                    ChanMemberType.ENTITY,
                    type,
                    entity.name,
                )
                controller.navigate(ActionChatMembersSettingsFragmentToChanMemberSettingsAddBottomSheet(key, payload))
            }
            HorizontalDivider()
        }
        items(uiState.userItems, key = { "user:${it.item.slug}" }) { user ->
            UserItem(user) {
                focusManager.clearFocus()
                val payload = ChanMembersSheetItemPayload(
                    SheetItem.UserItem(
                        slug = user.item.slug,
                        firstname = user.item.firstname,
                        lastname = user.item.lastname,
                        label = user.displayName,
                    ),
                    ChanMemberType.USER,
                    type,
                    user.displayName,
                )
                controller.navigate(ActionChatMembersSettingsFragmentToChanMemberSettingsAddBottomSheet(key, payload))
            }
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

/**
 * The edit sheet's payload for a member row, as the member sheet action builds it: the member keyed by
 * its slug, its kind, name, moderator and history flags, the roles it holds ("user", "assistant")
 * and its options.
 */
private fun memberSheetPayload(item: UiState.Item, type: ChanMembersSettingsType) = ChanMembersSheetItemPayload(
    item = SheetItem.InvitationItem(slug = item.baseItem.slug),
    type = item.baseItem.type,
    settingsType = type,
    label = item.label,
    isModerator = item.baseItem.moderator,
    history = item.baseItem.history,
    addUser = "user" in item.baseItem.options.roles,
    addAssistant = "assistant" in item.baseItem.options.roles,
    options = item.baseItem.options,
)
