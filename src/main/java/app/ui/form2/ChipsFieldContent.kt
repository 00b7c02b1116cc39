/*
 * Shows a multi-choice field's current picks as removable chips that wrap onto new lines. Reading
 * the field's observable state makes the chips redraw whenever the selection changes.
 */
package app.ui.form2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.fieldPadding

/**
 * One selected chip per option of [field]; clicking a chip passes its value to [onToggle], which
 * removes it from the selection.
 */
@Composable
fun <T> ChipsFieldContent(field: DropdownField<T>, onToggle: (T) -> Unit) {
    // Delegated from the field's state, so each change of the chosen options triggers
    // recomposition.
    val options by field.valueState
    FlowRow(
        modifier = Modifier.fillMaxWidth().fieldPadding(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null value shows no chips. Chips follow the list's order, and each is drawn as
        // selected because it stands for an option already picked.
        options.orEmpty().forEach { option ->
            InputChip(
                selected = true,
                onClick = { onToggle(option.value) },
                label = { Text(option.label.resolve()) },
                trailingIcon = { Icon(Icons.Filled.Close, contentDescription = null) },
            )
        }
    }
}
