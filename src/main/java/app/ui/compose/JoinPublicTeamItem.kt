/*
 * Renders the public-team join card: a heading line, a message built from subtitle, an optional
 * terms checkbox, an optional titled text, and a join button aligned to the end.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.form.pager.TitledText
import fr.syvator.app.R

@Composable
fun LazyItemScope.JoinPublicTeamItem(
    teamName: String,
    subtitle: String,
    isEditable: Boolean,
    title: String?,
    onJoinPublicTeam: () -> Unit,
    isEditableFlag: Boolean,
    hasAcceptedState: MutableState<Boolean>,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = teamName)
        Text(
            text = stringResource(
                R.string.register_by_accepting_joining_the_public_team_a_new_will_be_added_to_your_account,
                subtitle
            )
        )
        // When isEditable is true the checkbox appears and its value lives in the caller-owned
        // hasAcceptedState; the button below then needs it checked and isEditableFlag false, so
        // checked with the flag true still leaves the button disabled.
        if (isEditable) {
            TosCheckbox(
                true,
                value = hasAcceptedState.value,
                onCheckedChange = { hasAcceptedState.value = it }
            )
        }
        // A null title skips the titled text entirely.
        title?.let { t2 ->
            TitledText(title = t2)
        }
        // When the checkbox is shown, it must be checked before joining
        Button(
            onClick = onJoinPublicTeam,
            modifier = Modifier.align(Alignment.End),
            enabled = isEditableFlag.not() && if (isEditable) hasAcceptedState.value else true
        ) {
            JoinButtonLabel()
        }
    }
}
