/*
 * Renders one lazy-list row in a layout chosen by kind, reading the row's data from first at the
 * given index and its callbacks or host from second. Kind 0 expects Member entries with an
 * InvitationListCallbacks, and any other kind expects LightUserFieldData with a
 * MineDexPatientFragment2, so a kind paired with the wrong data throws ClassCastException during
 * composition.
 */
package app.ui.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.minedex.MineDexPatientFragment2
import app.minedex.SaveDoctorAction
import app.ui.form2.FieldCard
import app.ui.form2.LightUserFieldData
import fr.syvator.app.ui.chat.details.ChanMembersUiState
import fr.syvator.app.ui.chat.details.InvitationListCallbacks
import fr.syvator.app.ui.chat.details.showMemberItem

class ComposableItemContent(
    val kind: Int,
    val second: Any?,
    val first: List<*>
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        when (kind) {
            0-> {
                val member = first[index] as ChanMembersUiState.Member
                showMemberItem(
                    member = member,
                    action = (second as InvitationListCallbacks).onItemClick,
                )
                // Only member rows get a divider, so field cards are not separated.
                HorizontalDivider()
            }
            else -> {
                val target = first[index] as LightUserFieldData
                val fragment = second as MineDexPatientFragment2

                FieldCard(
                    data = target,
                    modifier = Modifier.fillMaxWidth(),
                    // L'action n'est recréée que si le fragment ou la cible changent
                    onClick = remember(fragment, target) { SaveDoctorAction(fragment, target) },
                )
            }
        }
    }
}
