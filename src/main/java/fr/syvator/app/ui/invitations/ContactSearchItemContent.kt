package fr.syvator.app.ui.invitations

import app.ui.callbacks.ClickActionLambda
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.search.PlChipModel
import app.search.PlChips
import kotlinx.collections.immutable.toImmutableList
import strings.toStringResource
import theme.LocalDimensions

/**
 * Renders one contact row: the name, phone and email chips, a selection toggle, then a divider.
 */
class ContactSearchItemContent(
    val activity: InvitationContactActivity,
) {
    @Composable
    operator fun invoke(contact: ContactSelectionViewModel.AggregatedContact) {
        // The row click and the checkbox both toggle the contact's selection; the handler is
        // rebuilt when the activity or the contact changes.
        val onToggle = remember(activity, contact) { ClickActionLambda(3, activity, contact).let { toggle -> { toggle.invoke(); Unit } } }
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggle)
                .padding(LocalDimensions.current.padding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The column gets weight 1 with fill, so it takes the row space the checkbox leaves.
            Column(Modifier.weight(1f)) {
                Text(contact.label)
                // No phone means no phone chip; the email chip follows the same rule.
                val phone = contact.contact.phones.firstOrNull()
                val email = contact.contact.emails.firstOrNull()
                PlChips(
                    chips = listOfNotNull(
                        phone?.let { PlChipModel(it.toStringResource()) },
                        email?.let { PlChipModel(it.toStringResource()) },
                    ).toImmutableList(),
                )
            }
            // The toggle shows contact.selected.
            Checkbox(contact.selected, onCheckedChange = { onToggle() })
        }
        HorizontalDivider()
    }
}
