/*
 * Shows a date field as a clickable bordered row with the formatted date or a placeholder and a
 * calendar icon. The field's value, enabled, error and warning states are read as state, so
 * changes recompose the view; the value sets the text, its style and a remembered millisecond
 * timestamp. A click either runs the caller's handler or opens a platform date picker seeded from
 * that timestamp, and the picked date is written back to the field's value.
 */
@file:JvmName("LocalDateFieldKt")

package io.github.brarotro.kotoseform.compose.fields

import util.findActivity
import android.app.DatePickerDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.animateBorderStrokeAsState
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.fields.LocalDateField
import io.github.brarotro.kotoseform.utils.toEpochMilli
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Medium-length localized style used by the default formatter function below.
 */
public val defaultLocalDateFieldFormatter: DateTimeFormatter =
    DateTimeFormatter
        .ofLocalizedDate(FormatStyle.MEDIUM)

/**
 * Default for the composable's formatter parameter; callers may pass any LocalDate-to-String
 * function instead.
 */
public fun localDateFieldFormatter(date: LocalDate): String {
    return defaultLocalDateFieldFormatter.format(date)
}

/**
 * A composable for a [LocalDateField].
 * [onTrailingClick] Called instead of the default date picker when the field is clicked.
 */
@Composable
public fun LocalDateField(
    field: LocalDateField,
    formatter: (date: LocalDate) -> String = ::localDateFieldFormatter,
    colors: FieldColors = FieldDefaults.fieldColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTrailingClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // The date picker dialog is built with this activity rather than the raw composition context.
    val activity = context.findActivity()

    val value by field.valueState
    // A null value stays null, so the click handler can tell when there is no date yet
    // without capturing the value itself.
    val timestamp = remember(value) {
        value?.run { toEpochMilli() }
    }
    val isEnabled by field.isEnabledState
    val hasErrors by field.hasErrorsState
    val hasWarnings by field.hasWarningsState

    // The text falls back from the formatted value to the resolved placeholder, then to an empty
    // string. The style below depends only on whether a value exists, so a missing placeholder
    // still gets placeholder styling.
    val text = value?.run(formatter) ?: field.placeholder?.resolveComposable() ?: ""
    val shouldUsePlaceholderStyle = value == null
    val textStyle =
        if (shouldUsePlaceholderStyle) {
            LocalTextStyle
                .current
                .merge(
                    other = TextStyle(
                        color = colors
                            .placeholderColor(isEnabled)
                            .value,
                    ),
                )
        } else {
            // Value is non-null in this branch, so the color flag follows isEnabled alone.
            LocalTextStyle
                .current
                .merge(
                    other = TextStyle(
                        color = colors
                            .textColor(value != null && isEnabled)
                            .value,
                    ),
                )
        }
    val borderShape = MaterialTheme.shapes.extraSmall
    // The caller's colors are used only when there are errors; otherwise the warning color set
    // goes to the border and icon, including when there are neither errors nor warnings.
    val errorsColors = if (hasErrors) colors else FieldDefaults.warningFieldColors()
    val borderStroke by
        animateBorderStrokeAsState(
            isEnabled,
            hasErrors || hasWarnings,
            interactionSource,
            errorsColors,
        )

    // The lambda is rebuilt when the activity, handler, timestamp or field changes, so the dialog
    // opens on the latest date and writes to the current field.
    val onClick = remember(activity, onTrailingClick, timestamp, field) {
        {
            if (onTrailingClick != null) {
                onTrailingClick()
            } else {
                // No selection yet is marked by a null timestamp
                val initialDate =
                    if (timestamp != null) {
                        // The timestamp is read back at UTC; with no date yet, the picker opens on
                        // today's date.
                        Instant.ofEpochMilli(timestamp).atZone(ZoneOffset.UTC).toLocalDate()
                    } else {
                        LocalDate.now()
                    }
                // The platform picker counts months from zero, so March is passed as 2, and a
                // picked month of 2 is stored as LocalDate month 3.
                DatePickerDialog(
                    activity,
                    { _, year, month, dayOfMonth ->
                        field.value = LocalDate.of(year, month + 1, dayOfMonth)
                    },
                    initialDate.year,
                    initialDate.monthValue - 1,
                    initialDate.dayOfMonth,
                ).show()
            }
        }
    }

    // Outer padding sits outside the border and clip, and the 16 dp padding sits inside them, so
    // the click area and border cover only the inner box; clicks are off while the field is
    // disabled.
    Row(
        modifier =
            Modifier
                .fieldPadding()
                .wrapContentSize(Alignment.TopStart)
                .border(
                    border = borderStroke,
                    shape = borderShape,
                )
                .clip(borderShape)
                .clickable(
                    enabled = isEnabled,
                    onClick = onClick,
                )
                .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = textStyle,
        )
        // The icon has no content description and takes its tint from the same color set as the
        // border.
        Icon(
            imageVector = Icons.Default.DateRange,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = errorsColors
                .trailingIconColor(
                    isEnabled,
                    hasErrors || hasWarnings,
                    interactionSource,
                )
                .value,
        )
    }
}
