/*
 * Two composables draw a toggle control followed by a text label in one row, and the whole row is
 * clickable. Both follow the same steps: read a text color from colors for the current enabled
 * state, merge it into textStyle, and pass enabled to the row, the control and the label color.
 * The caller owns the checked or selected state and changes it in onClick. Only the radio version
 * can limit the label's line count.
 */
package io.github.brarotro.kotoseform.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A checkbox followed by a text label; the whole row is clickable.
 */
@Composable
fun LabelCheckBox(
    checked: Boolean,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    colors: FieldColors = FieldDefaults.fieldColors(),
    textStyle: TextStyle = LocalTextStyle.current,
    enabled: Boolean = true
) {
    val textColor = colors.textColor(enabled).value
    // merge keeps the other attributes of textStyle and replaces only its color with the one from
    // colors.
    val styleWithColor = textStyle.merge(
        TextStyle(color = textColor)
    )

    // The row's click handling follows enabled, so a disabled row ignores taps.
    Row(
        modifier = modifier.clickable(
            enabled = enabled,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = { onClick() },
            enabled = enabled,
        )
        Text(
            text = label,
            style = styleWithColor
        )
    }
}

/**
 * A radio button followed by a text label; the whole row is clickable.
 */
@Composable
fun LabelRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    colors: FieldColors = FieldDefaults.fieldColors(),
    textStyle: TextStyle = LocalTextStyle.current,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    val textColor = colors.textColor(enabled).value
    val styleWithColor = textStyle.merge(
        TextStyle(color = textColor)
    )

    Row(
        modifier = modifier.clickable(
            enabled = enabled,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button and the row call the same onClick, so the caller handles both taps in one
        // place.
        RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
        )
        Text(
            text = label,
            maxLines = maxLines,
            style = styleWithColor
        )
    }
}
