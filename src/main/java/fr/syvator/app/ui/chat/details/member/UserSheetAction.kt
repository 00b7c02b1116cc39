/*
 * Opens the add-member bottom sheet for a user search result, with the member type fixed to USER.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.navigation.NavController
import app.chatmember.ActionChatMembersSettingsFragmentToChanMemberSettingsAddBottomSheet as ItemSheetDirections
import app.ui.search.AggregatedUserSearchItem
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.store.TeamStoreKey
import androidx.compose.ui.focus.FocusManager as SheetController

internal class UserSheetAction (
    private val sheetState: SheetController,
    private val eventSink: NavController?,
    private val storeKey: TeamStoreKey,
    private val userItem: AggregatedUserSearchItem,
    private val type: ChanMembersSettingsType
):()->Unit{
    override fun invoke() {
        // Focus is cleared before navigating; when eventSink is null, this is the only step that
        // happens.
        sheetState.clearFocus(false)
        // The user's display name fills both the item label and the payload label, while the slug,
        // first name and last name come from the wrapped item.
        eventSink?.navigate(
            ItemSheetDirections(
                storeKey,
                payload = ChanMembersSheetItemPayload(
                    item = ChanMembersSheetItemPayload.SheetItem.UserItem(
                        slug = userItem.item.slug,
                        firstname = userItem.item.firstname,
                        lastname = userItem.item.lastname,
                        label = userItem.displayName
                    ),
                    type = ChanMemberType.USER,
                    settingsType = type,
                    label = userItem.displayName
                )
            )
        )
    }

}
