/*
 * Draws one radio-button row for a selectable form field. The first overload reads the field's
 * state holders and turns them into plain values. The second overload draws the row with
 * LabelRadioButton and adds an outline when there is an error or a warning. Tapping the row calls
 * the field's select.
 */
package io.github.brarotro.kotoseform.compose.fields.selectable

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.LabelRadioButton
import io.github.brarotro.kotoseform.compose.harmonizedWarning
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SelectableFieldAppearance
import io.github.brarotro.kotoseform.fields.toColors

@Composable
fun SingleSelectionField(field: SelectableField<*>) {
    val value by field.valueState
    val errors by field.errorsState
    val parentErrors by field.parentErrorState
    val isEnabled by field.isEnabledState
    val labelForValue by field.labelForValueState
    val appearance by field.appearanceState

    // The row is checked whenever the field holds any non-null value. Without a label, it shows
    // selectableValue as a string. The field's own errors and its parent's errors are merged and
    // split by asWarning, so one list can set both hasError and hasWarning.
    SingleSelectionField(
        checked = value != null,
        label = labelForValue?.resolve() ?: "${field.selectableValue}",
        appearance = appearance,
        enabled = isEnabled,
        hasError = errors.any { !it.asWarning } || parentErrors.any { !it.asWarning },
        hasWarning = errors.any { it.asWarning } || parentErrors.any { it.asWarning },
        toggleRow = field::select
    )
}

@Composable
fun SingleSelectionField(
    checked: Boolean,
    label: String,
    appearance: SelectableFieldAppearance,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hasError: Boolean = false,
    hasWarning: Boolean = false,
    toggleRow: () -> Unit
) {
    // rememberUpdatedState rebuilds the colors from the current appearance on every recomposition.
    val colors by rememberUpdatedState(appearance.toColors())
    LabelRadioButton(
        checked,
        toggleRow,
        label,
        modifier
            .padding(start = appearance.startPadding, top = 2.dp, bottom = 2.dp)
            // Errors take precedence over warnings for the outline color
            .then(
                when {
                    // A row that is flagged as both error and warning gets only this outline.
                    hasError -> Modifier.border(1.dp, MaterialTheme.colorScheme.error)
                    hasWarning -> Modifier.border(1.dp, harmonizedWarning())
                    else -> Modifier
                }
            )
            .fillMaxWidth(),
        colors,
        appearance.labelTextStyle ?: LocalTextStyle.current,
        enabled,
        maxLines = appearance.maxLines,
    )
}
