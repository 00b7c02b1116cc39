/*
 * Draws a snoozed exception as a row showing its start and end date-times, a colored badge for
 * availability, and a remove button. SnoozedFieldContent reads the field's value and enabled
 * states and draws nothing while the value is null. SnoozeEventRow draws the badge. Pressing the
 * button hands the shown exception to the field's onChange callback, if one is set.
 */
@file:JvmName("SnoozedFieldKt")

package app.snooze2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow.formatDateTime
import app.form.pager.LocalAppColorScheme
import app.form.pager.LocalExtraColors
import fr.syvator.app.R
import androidx.compose.material3.MaterialTheme

/** Renders a row for the snooze event state. */
@Composable
public fun SnoozeEventRow(message: String, dotColor: Color) {
    // Clipping the Box to 16 percent rounded corners also clips the Surface color, which gives the
    // badge its rounded shape.
    Box(modifier = Modifier.clip(RoundedCornerShape(16))) {
        // The Surface fills the badge with dotColor and sets white as the content color for the
        // text.
        Surface(color = dotColor, contentColor = Color.White) {
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/** Renders the snoozed field content. */
@Composable
public fun SnoozedFieldContent(field: SnoozedField) {
    // The state holders are remembered at first composition, so later recompositions keep using
    // those same objects.
    val value = remember { field.valueState }
    val isEnabled = remember { field.isEnabledState }
    val snoozeValue = value.value
    // With no value, nothing at all is drawn.
    if (snoozeValue != null) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.secondaryContainer, RectangleShape)
                .padding(
                    horizontal = LocalExtraColors.current.defaultPadding,
                    vertical = LocalExtraColors.current.smallPadding
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // The text is the start and end formatted by formatDateTime, joined as "<start> au
                // <end>".
                Text(
                    text = "${snoozeValue.start.formatDateTime()} au ${snoozeValue.end.formatDateTime()}"
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The badge uses the app scheme's primary color when available and its on-surface
                // color when not.
                if (snoozeValue.available) {
                    SnoozeEventRow(
                        message = stringResource(R.string.team_settings_notification_event_available),
                        dotColor = LocalAppColorScheme.current.primaryColor()
                    )
                } else {
                    SnoozeEventRow(
                        message = stringResource(R.string.team_settings_notification_event_not_available),
                        dotColor = LocalAppColorScheme.current.onSurfaceColor()
                    )
                }
            }
            // The click lambda is rebuilt only when the field or the shown value changes, so it
            // passes the exception on screen to onChange. With no onChange set, a click does
            // nothing.
            IconButton(
                onClick = remember(field, snoozeValue) { { field.onChange?.invoke(snoozeValue) } },
                enabled = isEnabled.value,
                content = RemoveButtonHolder.removeButton
            )
        }
    }
}
