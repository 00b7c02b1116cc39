/*
 * Composable that renders a SwitchField as two side-by-side Yes and No buttons of equal width, and
 * writes true or false into the field on click. Both buttons follow the field's enabled state.
 */
package app.invitations

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.fields.SwitchField

@Composable
fun SwitchFieldRow(field: SwitchField, modifier: Modifier) {
    // Both state objects are remembered, so the delegated reads below trigger recomposition when
    // the field changes.
    val valueState = remember { field.valueState }
    val enabledState = remember { field.isEnabledState }

    val value by valueState
    val isEnabled by enabledState

    // Only true counts as Yes. When the value is null or false, the checks against != true give No
    // the outlined style, so an unset field looks like No.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
    ) {
        // The selected option gets the bordered look, the other one stays plain
        Button(
            onClick = { field.value = true },
            modifier = Modifier.weight(1f),
            enabled = isEnabled,
            shape = if (value == true) ButtonDefaults.shape else ButtonDefaults.textShape,
            colors = if (value == true) ButtonDefaults.outlinedButtonColors() else ButtonDefaults.textButtonColors(),
            border = if (value == true) ButtonDefaults.outlinedButtonBorder(isEnabled) else null,
        ) {
            Text(text = "Yes")
        }
        // A 4 dp gap sits between the two weighted buttons, which split the remaining width
        // evenly.
        Spacer(modifier = Modifier.width(4.dp))
        Button(
            onClick = { field.value = false },
            modifier = Modifier.weight(1f),
            enabled = isEnabled,
            shape = if (value != true) ButtonDefaults.shape else ButtonDefaults.textShape,
            colors = if (value != true) ButtonDefaults.outlinedButtonColors() else ButtonDefaults.textButtonColors(),
            border = if (value != true) ButtonDefaults.outlinedButtonBorder(isEnabled) else null,
        ) {
            Text(text = "No")
        }
    }
}
