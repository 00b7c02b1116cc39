/*
 * Draws a settings panel for one channel member: a title, an optional subtitle, a column of
 * labelled switches and one full-width action button. MemberSettingsItem holds no state of its
 * own. Each switch shows a Boolean passed in and reports taps through its callback, so a switch
 * only moves once the caller passes back the new value. A single enabled flag turns off every row
 * and the button together. MemberToggleRow draws each label and switch pair.
 */
package app.chatmember

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.BodyText
import theme.LocalDimensions
import app.form.pager.colorWithAlpha
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType

@Composable
fun MemberSettingsItem(
    label: String,
    type: ChanMemberType,
    settingsType: ChanMembersSettingsType,
    canPost: Boolean,
    canManage: Boolean,
    includeAssistants: Boolean,
    canDisplayAs: Boolean,
    isMuted: Boolean,
    subtitle: String?,
    enabled: Boolean,
    scale: Dp,
    toggleModerator: (Boolean) -> Unit,
    toggleHasHistoryAccess: (Boolean) -> Unit,
    toggleUser: (Boolean) -> Unit,
    toggleAssistant: (Boolean) -> Unit,
    toggleDisplayAs: (Boolean) -> Unit,
    onButtonClick: () -> Unit
) {
    // The scale value sets the outer vertical padding and the horizontal inset of the title,
    // subtitle and button, while the toggle rows take their inset from LocalDimensions instead.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = scale)) {
        MaterialTheme.typography.let {
            // The headlineSmall style is merged with the onSurface colour, so the title keeps the
            // theme's font settings but always uses that colour.
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = scale),
                style = it.headlineSmall.merge(TextStyle(color = MaterialTheme.colorScheme.onSurface))
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // When subtitle is null, both the body text and its 8 dp spacer are left out, so there is
        // no extra gap under the title.
        if (subtitle != null) {
            BodyText(subtitle, Modifier.padding(horizontal = scale))
            Spacer(modifier = Modifier.height(8.dp))
        }
        // These first two rows appear for every member type, and each one is bound to the value
        // and callback written on its own line.
        MemberToggleRow(canPost, stringResource(R.string.chan_member_settings_is_admin_label), enabled, toggleModerator)
        MemberToggleRow(canManage, stringResource(R.string.chan_member_settings_has_history_access_label), enabled, toggleHasHistoryAccess)
        // Only ENTITY members get the three extra rows, so other types show just two switches.
        if (type == ChanMemberType.ENTITY) {
            MemberToggleRow(includeAssistants, stringResource(R.string.chan_member_settings_add_user_label), enabled, toggleUser)
            MemberToggleRow(canDisplayAs, stringResource(R.string.chan_member_settings_add_assistant_label), enabled, toggleAssistant)
            MemberToggleRow(isMuted, stringResource(R.string.chan_member_settings_display_as_label), enabled, toggleDisplayAs)
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Used as a statement over an enum, so any new ChanMembersSettingsType value must get a
        // branch here. Edit (the remove button) differs only in container colour and label.
        when(settingsType) {
            // Both add modes share the confirm button with the default theme colours.
            ChanMembersSettingsType.AddUser, ChanMembersSettingsType.AddEntity -> {
                Button(
                    onClick = onButtonClick,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = scale),
                    enabled = enabled,
                    content = { Text(text = stringResource(R.string.chan_member_settings_confirm_label)) }
                )
            }
            ChanMembersSettingsType.Edit -> {
                Button(
                    onClick = onButtonClick,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = scale),
                    enabled = enabled,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                    content = { Text(text = stringResource(R.string.chan_member_settings_remove_label)) }
                )
            }
        }
    }
}

@Composable
fun MemberToggleRow(
    checked: Boolean,
    label: String,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit
) {
    // The row is clickable only while enabled. A tap sends the opposite of checked, the same value
    // the Switch would send, so tapping the row or the switch has the same effect. When disabled,
    // neither the row nor the switch reacts.
    Row(
        modifier = (if (enabled) Modifier.clickable { onToggle(!checked) } else Modifier)
            .fillMaxWidth()
            .padding(horizontal = LocalDimensions.current.padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the label take all the leftover width, which pushes the switch to the end
        // of the row.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.colorWithAlpha(if (enabled) 1f else 0.38f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Switch(
            checked = checked,
            onCheckedChange = onToggle,
            enabled = enabled
        )
    }
}
