package app.chatmember

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.EntityRow
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import fr.syvator.app.ui.chat.details.member.EntitySheetAction
import androidx.compose.material3.HorizontalDivider

/**
 * Item content of the channel member list: renders the member at the given
 * index with a remembered [EntitySheetAction] as its click action.
 */
public class MemberListItemContent(
    private val members: List<Entity>,
    private val focusManager: FocusManager,
    private val navController: NavController?,
    private val teamKey: TeamStoreKey,
    private val settingsType: ChanMembersSettingsType,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // Throws IndexOutOfBoundsException if p2 is outside the members list.
        val entity = members[p2]

        // A new action is built when any key changes. Otherwise
        // the stored one is reused.
        val onClick = remember(focusManager, navController, teamKey, entity, settingsType) {
            EntitySheetAction(
                focusManager,
                navController,
                teamKey,
                entity,
                settingsType,
            )
        }

        EntityRow(entity, onClick)
        HorizontalDivider()
    }
}
