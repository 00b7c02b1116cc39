/*
 * Draws the doctor and organization choices for a prescription. SelectDocumentsContent lays out a
 * padded lazy list with one item per section, delegating to DoctorListItem and
 * OrganizationListItem, which draw DoctorCard and OrganizationCard. Both cards share one pattern:
 * a full-width clickable Card whose selected flag adds a divider and an italic tap-to-change hint,
 * while the caller decides what a click does.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.avatar.Avatar
import badge.CertifiedBadge
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Organization
import insets.plusPadding
import resources.stringResource

@Composable
fun DoctorCard(
    doctor: RxConfigFormState.Doctor,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        // For the initials, a label with a doubled space such as "A  B" splits into "A", "" and
        // "B"; firstOrNull gives null for the empty word and mapNotNull drops it, giving "AB".
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Initials are built from the first letter of each word of the label
            Avatar(
                initials = doctor.label.split(" ").mapNotNull { it.firstOrNull() }.joinToString(""),
                avatarUrl = doctor.avatar,
                null
            )
            Column(
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                CertifiedBadge(
                    certified = doctor.isCertified,
                    color = MaterialTheme.colorScheme.primary
                ) {
                    Text(doctor.label)
                }
                Text("@${doctor.nickname}")
            }
        }
        // The divider and hint sit below the row, inside the Card's column, and appear only when
        // selected is true.
        if (selected) {
            HorizontalDivider(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f))
            Text(
                modifier = Modifier.padding(4.dp).align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontStyle = FontStyle.Italic
                ),
                text = R.string.rx_config_form_doc_card_tap_to_change.stringResource()
            )
        }
    }
}

/**
 * Organization counterpart of DoctorCard with the same selected and onClick rules; name, phone and
 * address come straight from the Organization entity.
 */
@Composable
fun OrganizationCard(
    organization: Organization,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A null name still lays out a bold line as an empty string, while the phone and
            // address lines are skipped when null and otherwise fill a format string.
            Text(text = organization.name ?: "", fontWeight = FontWeight.Bold)
            organization.phone?.let {
                Text(text = R.string.rx_config_form_organization_card_phone.stringResource(it))
            }
            organization.address?.let {
                Text(text = R.string.rx_config_form_organization_card_address.stringResource(it))
            }
        }
        if (selected) {
            HorizontalDivider(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f))
            Text(
                modifier = Modifier.padding(4.dp).align(Alignment.CenterHorizontally),
                text = R.string.rx_config_form_organization_card_tap_to_change.stringResource(),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontStyle = FontStyle.Italic
                )
            )
        }
    }

}

/**
 * Builds the list from state alone, and every user choice leaves through actions. The incoming
 * padding gets 16dp added at start and end via plusPadding, using the current layout direction so
 * start and end resolve correctly in right-to-left layouts.
 */
@Composable
fun SelectDocumentsContent(
    state: RxConfigFormState,
    actions: SelectDocumentsCallbacks,
    modifier: Modifier = Modifier,
    padding: PaddingValues
) {
    // TextFieldValue.Saver lets the text and cursor selection survive configuration changes and
    // process recreation.
    val firstText = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }
    val secondText = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }
    val focusRequester = remember { FocusRequester() }

    Surface {
        // imePadding lifts the list above the on-screen keyboard.
        LazyColumn(
            modifier = Modifier.imePadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = padding.plusPadding(
                LocalLayoutDirection.current,
                start = 16.dp,
                end = 16.dp
            )
        ) {
            // Each section is a separate lazy item; when its selection is null the item emits
            // nothing but still takes a slot in the list.
            item {
                if (state.selectedDoctor != null) {
                    DoctorListItem(state = state, actions = actions)
                }
            }

            item {
                if (state.selectedOrganization != null) {
                    OrganizationListItem(state = state, actions = actions)
                }
            }
        }
    }
}
