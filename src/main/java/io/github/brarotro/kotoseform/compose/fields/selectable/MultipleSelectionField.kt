/*
 * Shows one option of a selectable field as a labelled checkbox row. The field-level overload
 * reads the field's value, error, parent-error, enabled, label and appearance states and derives
 * the checked, label, error and warning flags. It then hands them to the stateless overload, which
 * pads the row and may draw an error or warning border. Clicking the row calls the field's select.
 */
package io.github.brarotro.kotoseform.compose.fields.selectable

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.LabelCheckBox
import io.github.brarotro.kotoseform.compose.harmonizedWarning
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SelectableFieldAppearance
import io.github.brarotro.kotoseform.fields.toColors

@Composable
fun MultipleSelectionField(field: SelectableField<*>) {
    val value = field.valueState
    val errors = field.errorsState
    val parentErrors = field.parentErrorState
    val enabled = field.isEnabledState
    val labelForValue = field.labelForValueState
    val appearance = field.appearanceState
    TextStyle.Default.merge(TextStyle.Default)

    // The option counts as checked whenever the field holds any non-null value.
    val isSelected = value.value != null
    // With no label set for the value, this falls back to the selectable value's toString.
    val label: String = labelForValue.value?.resolveComposable() ?: field.selectableValue.toString()
    // Entries from the field and from its parent both count. An entry marked asWarning sets the
    // warning flag and any other entry sets the error flag, so both flags can be true at once.
    val invalid = errors.value.any { !it.asWarning } || parentErrors.value.any { !it.asWarning }
    val hasWarning = errors.value.any { it.asWarning } || parentErrors.value.any { it.asWarning }
    // Remembering the bound reference per field gives the checkbox the same click lambda across
    // recompositions.
    MultipleSelectionField(
        checked = isSelected,
        label = label,
        appearance = appearance.value,
        enabled = enabled.value,
        isError = invalid,
        isWarning = hasWarning,
        toggleRow = remember(field) { field::select },
    )
}

@Composable
fun MultipleSelectionField(
    checked: Boolean,
    label: String,
    appearance: SelectableFieldAppearance,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    isWarning: Boolean,
    toggleRow: () -> Unit,
) {
    // This keeps one State object and refreshes its value with the latest appearance colours on
    // every recomposition.
    val colors = rememberUpdatedState(appearance.toColors())

    // The label style falls back to the ambient LocalTextStyle when the appearance gives none.
    LabelCheckBox(
        checked = checked,
        onClick = toggleRow,
        label = label,
        modifier =
            modifier
                .padding(
                    start = appearance.startPadding,
                    top = 2.dp,
                    bottom = 2.dp,
                ).then(
                    if (isError) {
                        // An error outranks a warning, so when both are set only the error border
                        // is drawn.
                        Modifier.border(1.dp, MaterialTheme.colorScheme.error)
                    } else if (isWarning) {
                        Modifier.border(1.dp, harmonizedWarning())
                    } else {
                        Modifier
                    },
                ).fillMaxWidth(),
        colors = colors.value,
        textStyle = appearance.labelTextStyle ?: LocalTextStyle.current,
        enabled = enabled,
    )
}
