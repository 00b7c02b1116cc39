/*
 * Opens the edit bottom sheet for an existing channel member, copying the slug, type, moderator
 * flag, history and options from the member's base item into the payload.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.navigation.NavController
import app.chatmember.ActionChatMembersSettingsFragmentToChanMemberSettingsEditBottomSheet as MemberSheetDirections
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState
import androidx.compose.ui.focus.FocusManager as SheetController

internal class MemberSheetAction (
    private val sheetState: SheetController,
    private val eventSink: NavController?,
    private val storeKey: TeamStoreKey,
    private val memberItem: UiState.Item,
    private val type: ChanMembersSettingsType):()->Unit{
    override fun invoke() {
        // The non-forced clearFocus runs before navigation, so focus is cleared even when
        // eventSink is null and no sheet opens.
        sheetState.clearFocus(false)
        // addUser and addAssistant test for exact role strings: roles of ["assistant"] give
        // addUser false and addAssistant true, and an empty role list gives false for both.
        eventSink?.navigate(
            MemberSheetDirections(
                storeKey,
                payload = ChanMembersSheetItemPayload(
                    item = ChanMembersSheetItemPayload.SheetItem.InvitationItem(
                        slug = memberItem.baseItem.slug
                    ), type = memberItem.baseItem.type,
                    settingsType = type,
                    label = memberItem.label,
                    isModerator = memberItem.baseItem.moderator,
                    history = memberItem.baseItem.history,
                    addUser = "user" in memberItem.baseItem.options.roles,
                    addAssistant = "assistant" in memberItem.baseItem.options.roles,
                    options = memberItem.baseItem.options
                )
            )
        )
    }

}
