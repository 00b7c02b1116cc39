/*
 * Compose views that show an organization as a card, in a read-only form and an editable form
 * bound to form fields. OrganizationCard draws the name, identifier, address, contact labels and
 * favorite teams, plus a star button with a count badge that opens a dialog listing the
 * organization's teams as checkboxes. Toggling a team only calls back with its slug; the favorite
 * state shown comes in through the WrappedOrg passed to the card. The two field wrappers choose
 * the callbacks, and so whether a row click searches or toggles selection.
 */
package app.team.directory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.LocalSpacing
import app.team.directory.BadgedBoxContent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.WrappedOrg

/**
 * Star icon with a badge built by BadgedBoxContent from the same count.
 */
@Composable
fun FavoriteCountButton(count: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    BadgedBox(
        badge = { with(BadgedBoxContent(count)) { invoke() } },
        modifier = modifier,
    ) {
        FavoriteCountIcon(count, onClick)
    }
}

/** The favorite star: filled once the organization is a favorite of some team. */
@Composable
fun FavoriteCountIcon(count: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // A count of 0 shows the outlined star and any positive count the filled one; the icon has
        // no content description.
        Icon(
            imageVector = if (count > 0) Icons.Filled.Star else Icons.Outlined.StarBorder,
            contentDescription = null,
        )
    }
}

/** The organization's teams, each checked when the organization is among its favorites. */
@Composable
fun FavoriteTeamsPicker(org: WrappedOrg, onFavoriteToggle: (String) -> Unit) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        // One row per team in org.teams; the whole row and its checkbox both call onFavoriteToggle
        // with the team slug, and the checkbox ignores the new checked value.
        org.teams.forEach { team ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onFavoriteToggle(team.slug) }
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(
                    checked = org.favoriteIn.contains(team.slug),
                    onCheckedChange = { onFavoriteToggle(team.slug) },
                )
                Text(text = team.name)
            }
        }
    }
}

@Composable
fun OrganizationCard(
    org: WrappedOrg?,
    isEnabled: Boolean,
    onFavoriteToggle: (String) -> Unit,
    onSelect: (() -> Unit)? = null,
    onClick: (() -> Unit)?,
) {
    // Clicking the card selects it, or falls back to onClick when there is no selection callback.
    val currentAction by rememberUpdatedState(onSelect ?: onClick)
    // Remembered before the null check, so the dialog flag keeps its slot and value through
    // compositions where org is null.
    var isPickerOpen by remember { mutableStateOf(false) }
    if (org == null) {
        return
    }
    val o = org.organization
    // Toggling a team does not close the dialog; only a dismiss request clears the flag, so
    // several teams can be changed in one visit.
    if (isPickerOpen) {
        Dialog(onDismissRequest = { isPickerOpen = false }) {
            Surface(shape = MaterialTheme.shapes.extraSmall) {
                FavoriteTeamsPicker(org, onFavoriteToggle)
            }
        }
    }
    // The row is clickable only when an action exists and isEnabled is true.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp))
            .clickable(enabled = if (currentAction != null) isEnabled else false) { currentAction?.invoke() }
            .padding(horizontal = LocalSpacing.current.horizontal, vertical = LocalSpacing.current.vertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge count is the number of team slugs in favoriteIn, for example 2 when the
        // organization is a favorite in two teams.
        FavoriteCountButton(
            count = org.favoriteIn.size,
            onClick = { isPickerOpen = true },
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        MaterialTheme.typography.bodyLarge.copy(
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                        ).toSpanStyle()
                    ) {
                        append(o.name ?: stringResource(R.string.team_settings_professional_information_organization))
                    }
                    withStyle(
                        MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.primary).toSpanStyle()
                    ) {
                        // Builds the identifier line: type A and value 123 give " A : 123", a null
                        // type with value 123 gives " 123", a blank or null value leaves " A", and
                        // neither type nor value adds nothing.
                        var typeIdLine = o.identifier.type ?: ""
                        val v = o.identifier.value
                        if (v != null && v.isNotBlank()) {
                            if (typeIdLine.isNotBlank()) {
                                typeIdLine = "$typeIdLine : "
                            }
                            typeIdLine += o.identifier.value
                        }
                        if (typeIdLine.isNotBlank()) {
                            append(" $typeIdLine")
                        }
                    }
                }
            )
            val line = o.address
            if (!line.isNullOrBlank()) {
                Text(text = line)
            }
            // Each contact label is shown only when non-blank and is passed as the format argument
            // of its string resource.
            if (o.organizationLabel.isNotBlank()) {
                Text(text = stringResource(R.string.team_settings_professional_information_organization_phone_email_fax_label, o.organizationLabel))
            }
            if (o.serviceLabel.isNotBlank()) {
                Text(text = stringResource(R.string.team_settings_professional_information_service_phone_email_fax_label, o.serviceLabel))
            }
            // Names of the org's teams whose slug is in favoriteIn, joined with ", "; with teams
            // A, B and C and favorites for A and C it reads "A, C". Slugs with no matching team
            // are left out.
            val names = org.teams
                .filter { org.favoriteIn.contains(it.slug) }
                .joinToString { it.name }
            if (names.isNotBlank()) {
                Text(text = stringResource(R.string.team_settings_professional_information_favorite_teams, names))
            }
        }
        // The edit button and checkbox exist only in the editable variant, and the edit button
        // also needs onClick; both are disabled unless isEnabled.
        if (onSelect != null) {
            if (onClick != null) {
                IconButton(
                    onClick = { onClick() },
                    enabled = isEnabled,
                    content = OrganizationComposableSingletons.editButtonContent,
                )
            }
            // A null selected shows as unchecked; the checkbox ignores the new value and calls
            // onSelect, so the owner decides the new state.
            Checkbox(
                checked = org.selected ?: false,
                onCheckedChange = { onSelect() },
                enabled = isEnabled,
            )
        }
    }
}

/**
 * Read-only variant: without onSelect a row click runs organizationSearch, and no edit button or
 * checkbox is drawn.
 */
@Composable
fun OrganizationCardForField(
    field: WrappedOrgField,
) {
    // The field's state holders are captured on first composition and their values are read each
    // time the card is composed.
    val valueState = remember { field.valueState }
    val enabledState = remember { field.isEnabledState }
    // A null organizationPicker becomes a no-op, so team toggles in the dialog then do nothing.
    OrganizationCard(
        org = valueState.value,
        isEnabled = enabledState.value,
        onFavoriteToggle = field.organizationPicker ?: {},
        onClick = field.organizationSearch,
    )
}

/**
 * Editable variant: onSelect is set, so both a row click and the checkbox toggle the field's
 * selection, and the edit button appears only when organizationSearch is set.
 */
@Composable
fun OrganizationCardForEditableField(
    field: WrappedOrgEditorField,
) {
    val valueState = remember { field.valueState }
    val enabledState = remember { field.isEnabledState }
    OrganizationCard(
        org = valueState.value,
        isEnabled = enabledState.value,
        onFavoriteToggle = field.organizationPicker ?: {},
        onSelect = { field.toggleSelection() },
        onClick = field.organizationSearch,
    )
}
