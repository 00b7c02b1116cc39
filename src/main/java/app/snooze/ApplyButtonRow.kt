package app.snooze

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField

/**
 * A planning team's row of the snooze form's "snoozed-planning-team-group" (app.chat.DispatchLambda
 * kind 1, through applyButtonContent): drawn as the snoozed teams' rows are (SwitchFieldView), its
 * label's first line the team, a tap selecting it.
 */
@Composable
fun ApplyButtonContent(field: SingleSelectionField<*>) {
    SwitchFieldView.ShowSwitchField(field)
}
