/*
 * Opens the add-member bottom sheet for an entity. Focus is cleared first, then navigation carries
 * a payload built from the entity's slug, bot entities and name.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.navigation.NavController
import app.chatmember.ActionChatMembersSettingsFragmentToChanMemberSettingsAddBottomSheet as ItemSheetDirections
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey
import androidx.compose.ui.focus.FocusManager as SheetController

/**
 * The member type is fixed to ENTITY and the entity name also serves as the sheet label, whatever
 * the settings type is.
 */
internal class EntitySheetAction (
    private val sheetState: SheetController,
    private val eventSink: NavController?,
    private val storeKey: TeamStoreKey,
    private val entity: Entity,
    private val type: ChanMembersSettingsType
):()->Unit{
    override fun invoke() {
        sheetState.clearFocus(false)
        // When eventSink is null nothing is navigated, but focus has still been cleared.
        eventSink?.navigate(
            ItemSheetDirections(
                storeKey,
                payload = ChanMembersSheetItemPayload(
                    item = ChanMembersSheetItemPayload.SheetItem.EntityItem(
                        slug = entity.slug,
                        botEntities = entity.botEntities,
                        name = entity.name
                    ),
                    type = ChanMemberType.ENTITY,
                    settingsType = type,
                    label = entity.name
                )
            )
        )
    }

}
