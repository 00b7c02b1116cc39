@file:JvmName("InvitationBottomSheet")

package app.invitations

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.form2.ResultValue
import app.ui.form2.ValueField
import fr.syvator.app.R

/**
 * Under a picked chan (SearchFieldItem): the moderator label when the chan's member is to be a moderator, as the
 * invitation sheet's "chan-is-moderator" switch set it.
 */
@Composable
fun ModeratorSection(field: ValueField<ResultValue.ChanValue>) {
    val chan = field.valueState.value?.data?.value ?: return
    if (chan.isModerator) {
        Text(stringResource(R.string.contact_add_screen_chan_moderator), style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * Under a picked entity (SearchFieldItem): a label for each role it is to have (user, assistant, admin, in the
 * order of the invitation sheet's "entity-is-*" switches).
 */
@Composable
fun EntityRoleSection(field: ValueField<ResultValue.EntityValue>) {
    val roles = field.valueState.value?.data?.value?.roles.orEmpty()
    val labels = listOf(
        "user" to R.string.invitation_bottom_sheet_entity_user,
        "assistant" to R.string.invitation_bottom_sheet_entity_assistant,
        "admin" to R.string.invitation_bottom_sheet_entity_admin,
    )
    for ((role, label) in labels) {
        if (role in roles) {
            Text(stringResource(label), style = MaterialTheme.typography.labelMedium)
        }
    }
}
