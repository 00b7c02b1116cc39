/*
 * Renders a checklist form from a UmsViewModel.UiState. DefinitionList draws a UserHeader, then
 * one DefinitionItem per available definition, then save/share and delete buttons. Nothing here
 * changes state; every toggle, save or delete goes out through callbacks, so the caller must
 * produce a new UiState for the checkboxes or buttons to change. Both action buttons stay visible
 * but disabled while the state reports loading.
 */
package fr.syvator.app.ui.team.ums

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.avatar.Avatar
import fr.syvator.app.R
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.UmsDefinition
import fr.syvator.app.ui.team.ums.UmsViewModel.UiState
import strings.getString
import theme.LocalExtraColors

/**
 * Draws one selectable row: a checkbox, then a bold label above a bulleted description. The whole
 * column is the tap target, so a tap anywhere on it calls onClick once.
 */
@Composable
fun DefinitionItem(
    definition: UmsDefinition,
    checked: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalExtraColors.current.smallPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A null onCheckedChange makes the checkbox display-only. Taps on it fall through to
            // the column's clickable, so there is a single toggle path.
            Checkbox(
                checked = checked,
                onCheckedChange = null,
            )
            Spacer(
                modifier = Modifier.width(LocalExtraColors.current.smallPadding)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = definition.label.getString(),
                    fontWeight = FontWeight.Bold
                )
                // The description is a string-array resource joined into bullet lines, e.g. ["A",
                // "B"] becomes "• A\n• B"; an empty array yields just "• ".
                Text(
                    text = stringArrayResource(definition.description).joinToString(separator = "\n• ", prefix = "• ")
                )
            }
        }

    }

}

/**
 * Lays out the scrollable form. imePadding keeps content above the on-screen keyboard. onToggle
 * receives the slug of the tapped definition.
 */
@Composable
internal fun DefinitionList(
    uiState: UiState,
    username: String,
    onToggle: (String) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        UserHeader(uiState.user, username)

        // map is used only to iterate; its result is discarded. A definition is checked when its
        // slug is in selectedDefinitions; a null selection leaves every box unchecked.
        uiState.availableDefinitions.map { definition ->
            val checked = uiState.selectedDefinitions?.contains(definition.slug) ?: false
            DefinitionItem(
                definition = definition,
                checked = checked,
                onClick = { onToggle(definition.slug) },
            )
            // No divider after the last item
            if (uiState.availableDefinitions.indexOf(definition) != uiState.availableDefinitions.lastIndex) {
                HorizontalDivider()
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalExtraColors.current.smallPadding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The delete button appears only when isDeleteButtonEnabled is true. The save/share
            // button follows its own flag, so either one, both or neither can show.
            val deleteButtonEnabled = uiState.isDeleteButtonEnabled
            if (deleteButtonEnabled) {
                Button(
                    onClick = onDelete,
                    enabled = !uiState.loading,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error
                    ),
                    content = MedicalShareDeleteButtonHolder.deleteButtonContent,
                )
            }

            // The gap is added only when both buttons are present, so a single button sits flush
            // against the end edge.
            if (deleteButtonEnabled && uiState.isSaveButtonEnabled) {
                Spacer(modifier = Modifier.width(LocalExtraColors.current.smallPadding))
            }

            if (uiState.isSaveButtonEnabled) {
                Button(
                    onClick = onSave,
                    enabled = !uiState.loading,
                ) {
                    // The same onSave callback is used in both cases; editMode only switches the
                    // label between the save and share strings.
                    Text(
                        text =
                            if (uiState.editMode)
                                stringResource(R.string.team_settings_information_ums_form_save)
                            else
                                stringResource(R.string.team_settings_information_ums_form_share)
                    )

                }
            }
        }
    }
}

@Composable
fun UserHeader(
    user: FullUser?,
    username: String,
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalExtraColors.current.smallPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        user?.let { u ->
            Avatar(u.initials, u.avatarUrl, null)
            Spacer(Modifier.width(LocalExtraColors.current.smallPadding))
        }

        Text(
            text = buildAnnotatedString {
                withStyle(style = MaterialTheme.typography.bodyLarge.copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                ).toSpanStyle()) {
                    // The first line is bold, bodyLarge in the primary color. It falls back to the
                    // username argument only when user is null.
                    append(user?.label ?: "@$username")
                }
                // The nickname line is appended only when a user exists. It uses the smaller
                // bodySmall style, and its leading newline places it under the label.
                user?.let {
                    withStyle(style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.primary,).toSpanStyle()) {
                        append("\n@${user.nickname}")
                    }
                }


            },
        )
    }
}
