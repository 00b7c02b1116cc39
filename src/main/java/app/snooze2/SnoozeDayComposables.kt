/*
 * Draws one snooze day as a row: a sentence with the day name and two tappable times, plus a
 * switch for the day's enabled flag. Every edit makes a new SnoozeDay copy and hands it to
 * onChange; renderSnoozeDayField writes that copy into the field's value and reads the field's
 * value and enabled state for display. Time edits go through a 24-hour MaterialTimePicker shown on
 * the hosting FragmentActivity.
 */
package app.snooze2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.FragmentActivity
import theme.LocalPaddings
import util.findActivity
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import fr.syvator.app.R

/**
 * Builds the sentence with a string annotation around each time so a tap offset can be mapped to
 * the time to edit; the end time is placed before the start time in the text.
 */
@Composable
private fun renderSnoozeRange(
    day: SnoozeDay,
    enabled: Boolean,
    onChange: (SnoozeDay) -> Unit,
) {
    // Text style for one part of the sentence, dimmed when the row is disabled.
    val style: @Composable (Color, FontWeight) -> SpanStyle = { color, fontWeight ->
        MaterialTheme.typography.bodyLarge.toSpanStyle().copy(
            color = color.copy(alpha = if (enabled) 1.0f else 0.38f),
            fontWeight = fontWeight,
        )
    }
    // Read during composition because the click handler runs outside it and still needs the
    // activity to host the picker.
    val activity = LocalContext.current.findActivity()
    val text = buildAnnotatedString {
        withStyle(style(MaterialTheme.colorScheme.onSurface, FontWeight.Bold)) {
            append(stringResource(day.dayNameRes))
        }
        withStyle(style(MaterialTheme.colorScheme.onSurface, FontWeight.Normal)) {
            append(" " + stringResource(R.string.team_settings_notification_event_between) + " ")
        }
        // The annotation covers only the appended time text, and pop closes it so the following
        // words are not tappable.
        pushStringAnnotation("endTime", "endTime")
        withStyle(style(MaterialTheme.colorScheme.primary, FontWeight.Normal)) {
            append(day.endHour.toString().padStart(2, '0') + ":" + day.endMinute.toString().padStart(2, '0'))
        }
        pop()
        withStyle(style(MaterialTheme.colorScheme.onSurface, FontWeight.Normal)) {
            append(" " + stringResource(R.string.and) + " ")
        }
        pushStringAnnotation("startTime", "startTime")
        withStyle(style(MaterialTheme.colorScheme.primary, FontWeight.Normal)) {
            append(day.startHour.toString().padStart(2, '0') + ":" + day.startMinute.toString().padStart(2, '0'))
        }
        pop()
    }
    ClickableText(
        text = text,
        onClick = { offset ->
            // Tapping one of the two times opens a picker for it.
            if (enabled) {
                // Querying the range offset..offset returns the annotations over the tapped
                // character; taps on plain text find none and do nothing.
                text.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                    when (annotation.tag) {
                        "startTime" -> showTimePicker(activity, day.startHour, day.startMinute) { hour, minute ->
                            onChange(day.copy(startHour = hour, startMinute = minute))
                        }
                        "endTime" -> showTimePicker(activity, day.endHour, day.endMinute) { hour, minute ->
                            onChange(day.copy(endHour = hour, endMinute = minute))
                        }
                    }
                }
            }
        },
    )
}

/**
 * Draws nothing for a null day; enabled turns off both the row click and the switch and dims the
 * text, while day.enabled only sets the switch position.
 */
@Composable
fun renderSnoozeDay(
    day: SnoozeDay?,
    enabled: Boolean,
    onChange: (SnoozeDay) -> Unit,
) {
    if (day != null) {
        // Shared by the row and the switch so both toggle the same way, e.g. a day with
        // enabled=true yields a copy with enabled=false.
        val onClick = { onChange(day.copy(enabled = !day.enabled)) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = LocalPaddings.current.defaultPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            renderSnoozeRange(day, enabled, { onChange(it) })
            Switch(
                checked = day.enabled,
                onCheckedChange = { onClick() },
                enabled = enabled,
            )
        }
    }
}

@Composable
fun renderSnoozeDayField(field: SnoozeDayField) {
    // remember keeps the state objects from the first composition, so if the field later replaces
    // them this view keeps reading the old ones.
    val state = remember { field.valueState }
    val state2 = remember { field.isEnabledState }
    val value = state.value
    val z = state2.value
    renderSnoozeDay(value, z, onChange = { field.value = it })
}

/**
 * Shows a picker preset to the given time and passes the chosen hour and minute to the listener.
 */
private fun showTimePicker(
    activity: FragmentActivity,
    hour: Int,
    minute: Int,
    listener: (Int, Int) -> Unit,
) {
    val builder = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)
    // An hour or minute of -1 leaves the picker's own default for that part.
    if (hour != -1) builder.setHour(hour)
    if (minute != -1) builder.setMinute(minute)

    val picker = builder.build()
    // The picker's toString serves as the fragment tag.
    picker.show(activity.supportFragmentManager, picker.toString())
    // The listener runs only on the positive button, so a cancelled picker leaves the day
    // unchanged.
    picker.addOnPositiveButtonClickListener { listener(picker.hour, picker.minute) }
}
