/*
 * Shows a read-only, clickable date-time field bound to a DateTimeField's observable value,
 * formatting the value for display or falling back to its placeholder. A click runs the caller's
 * onClick if one is given. Otherwise it opens a Material date picker and then a time picker
 * through the activity's fragment manager. The date comes back as UTC-midnight milliseconds and is
 * joined with the chosen hour and minute into a LocalDateTime. That value is written to
 * field.value, and the field recomposes through its state.
 */
@file:JvmName("DateTimeFieldKt")

package io.github.brarotro.kotoseform.compose.fields

import android.text.format.DateFormat
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.animateBorderStrokeAsState
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.fields.DateTimeField
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import util.findActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange

/**
 * Uses the short localized style for both the date part and the time part, and
 * dateTimeFieldFormatter uses it as the default display.
 */
val defaultDateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.SHORT)

fun dateTimeFieldFormatter(dateTime: LocalDateTime): String =
    defaultDateTimeFormatter.format(dateTime)

// A selection of -1 opens the picker without a preselected day
fun defaultShowDatePicker(
    fm: FragmentManager,
    selection: Long = -1L,
    updatedDate: (Long) -> Unit
) {
    // The picker's selection is in epoch milliseconds at UTC midnight, and a validator starting
    // from Long.MIN_VALUE sets no lower bound on selectable days.
    val picker = MaterialDatePicker.Builder.datePicker()
        .setSelection(if (selection != -1L) selection else null)
        .setCalendarConstraints(
            CalendarConstraints.Builder()
                .setValidator(
                    DateValidatorPointForward.from(
                        Long.MIN_VALUE
                    )
                )
                .build()
        )
        .build()
    picker.show(fm, picker.toString())
    // Only a confirmed selection, again in UTC-midnight milliseconds, reaches updatedDate, so
    // dismissing the picker never calls it.
    picker.addOnPositiveButtonClickListener { updatedDate(it) }
}

// An hour or minute of -1 keeps the picker's own default
fun defaultShowTimePicker(
    fm: FragmentManager,
    is24HourFormat: Boolean = true,
    hour: Int = -1,
    minute: Int = -1,
    updateTime: (Int, Int) -> Unit,
){

    // The clock style follows is24HourFormat, and the picker's hour is still read back on a 0 to
    // 23 scale.
    val picker = MaterialTimePicker.Builder()
        .setTimeFormat(
            if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
        )
        .apply {
            if (hour != -1) { setHour(hour) }
            if (minute != -1) { setMinute(minute) }
        }
        .build()
    picker.show(
        fm,
        picker.toString()
    )
    // The hour and minute are read from the picker when the user confirms, not taken from the
    // values passed in.
    picker.addOnPositiveButtonClickListener { updateTime(picker.hour, picker.minute) }
}

@Composable
fun DateTimeField(
    field: DateTimeField,
    valueFormatter: (LocalDateTime) -> String = ::dateTimeFieldFormatter,
    colors: FieldColors = FieldDefaults.fieldColors(),
    interactionSource: InteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // Follows the device's 12-hour or 24-hour setting, which only affects the time picker's clock
    // style.
    val is24HourFormat = DateFormat.is24HourFormat(context)
    val valueState = field.valueState
    val value by valueState
    // With no value, the field shows the resolved placeholder, or an empty string when there is no
    // placeholder.
    val text = value?.let(valueFormatter) ?: field.placeholder?.resolveComposable().orEmpty()
    val enabled by field.isEnabledState
    val hasErrors by field.hasErrorsState
    val warning by field.hasWarningsState
    val borderShape = MaterialTheme.shapes.extraSmall
    // The text gets the enabled text color only when a value is present and the field is enabled.
    val textEnabled = value != null && enabled
    val textStyle =
        if (value == null)
            LocalTextStyle.current.merge(
                TextStyle(color = colors.placeholderColor(enabled).value)
            )
        else
            LocalTextStyle.current.merge(
                TextStyle(color = colors.textColor(textEnabled).value)
            )

    // Picks a day first, then the time of day, and stores the combined value in the field
    val showDialog: () -> Unit = remember(activity, valueState, is24HourFormat, field) {
        {
            // The value is read at click time rather than captured, so the remembered lambda
            // preselects the current value. For a value at 14:30, the date picker gets that day's
            // UTC midnight and the time picker opens at 14 and 30. A null value passes -1 to both
            // pickers.
            val current = valueState.value
            val fm = activity.supportFragmentManager
            defaultShowDatePicker(
                fm,
                current?.toLocalDate()?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli() ?: -1L
            ) { date ->
                defaultShowTimePicker(
                    fm,
                    is24HourFormat,
                    current?.hour ?: -1,
                    current?.minute ?: -1
                ) { hour, minute ->
                    field.value = LocalDateTime.of(
                        Instant.ofEpochMilli(date).atZone(ZoneOffset.UTC).toLocalDate(),
                        LocalTime.of(hour, minute)
                    )
                }
            }
        }
    }

    val fieldColors =
        if (hasErrors) {
            colors
        } else {
            FieldDefaults.warningFieldColors()
        }
    // Holds the colors chosen in this composition so the border and icon read the current set.
    val colorsState = rememberUpdatedState(fieldColors)
    // Order matters here: outer padding comes first, then the border and clip on the same shape,
    // so the click ripple stays inside it. The 16 dp inner padding comes last. A non-null onClick
    // replaces the picker dialog entirely, and clicks are ignored while the field is disabled.
    val modifier = Modifier
        .fieldPadding()
        .wrapContentSize(Alignment.TopStart)
        .border(
            animateBorderStrokeAsState(
                enabled,
                hasErrors || warning,
                interactionSource,
                colorsState.value
            ).value,
            borderShape
        )
        .clip(borderShape)
        .clickable(enabled = enabled) { (onClick ?: showDialog).invoke() }
        .padding(16.dp)
   Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
   ) {
       // Takes the row's remaining width so the icon stays at the end.
       Text(
           text = text,
           modifier = Modifier.weight(1f),
           style = textStyle
       )
       // The icon is decorative, so it has no content description, and its tint follows the
       // enabled, error-or-warning and interaction states.
       Icon(
           Icons.Filled.DateRange,
           contentDescription = null,
           modifier = Modifier.size(24.dp),
           tint = colorsState.value.trailingIconColor(enabled, hasErrors || warning, interactionSource).value,
       )
    }
}
