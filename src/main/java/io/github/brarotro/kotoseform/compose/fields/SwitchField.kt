/*
 * Renders a labelled switch row for a form field in two layers. The first overload reads the
 * field's value, label and enabled flag as Compose state. It forwards them, together with a
 * callback that writes back into the field, to the stateless second overload. That overload treats
 * a null value as unchecked and makes both the whole row and the switch toggle the value.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.fields.SwitchFieldAppearance

/**
 * Compose-side [SwitchField] renderer bound to the field's observable state.
 */
@Composable
public fun SwitchField(
    field: SwitchField,
    appearance: SwitchFieldAppearance,
    modifier: Modifier = Modifier,
) {
    val checked by field.valueState
    val labelText by field.labelState
    val enabled by field.isEnabledState

    // Remembered per field, so the callback instance stays stable across recompositions.
    val onCheckedChange = remember(field) {
        { checked: Boolean -> field.value = checked }
    }

    SwitchField(
        value = checked,
        label = labelText.resolve(),
        appearance = appearance,
        modifier = modifier,
        enabled = enabled,
        onChange = onCheckedChange,
    )
}

/**
 * Stateless overload: the caller owns the value and must feed the new value back in through
 * onChange for the switch to move.
 */
@Composable
public fun SwitchField(
    value: Boolean?,
    label: String,
    appearance: SwitchFieldAppearance,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onChange: (Boolean) -> Unit,
) {
    val currentValue = value ?: false

    // Sends the inverse of the current value and is keyed on that value, so the lambda is rebuilt
    // after each change. For example, a null value counts as false, so the first tap sends true.
    val onValueChange = remember(onChange, currentValue) {
        { onChange(!currentValue) }
    }
    // The clickable comes before the caller's modifier, so any padding the caller adds is part of
    // the tap area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable(enabled = enabled, onClick = onValueChange)
            .then(modifier),
    ) {
        // A weight of 1 lets the label take the remaining width and pushes the switch to the end.
        // The text colour comes from the appearance colours for the enabled flag.
        Text(
            text = label,
            style = appearance.labelTextStyle.merge(
                TextStyle(
                    color = appearance.colors.textColor(enabled).value
                )
            ),
            modifier = Modifier.weight(1f),
        )
        // The boolean the switch reports is ignored and the row's toggle is reused, so both paths
        // invert the same captured value.
        Switch(
            checked = currentValue,
            onCheckedChange = { onValueChange() },
            enabled = enabled,
        )
    }
}
