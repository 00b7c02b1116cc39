/*
 * Draws one selectable form field as a row holding a radio button and a label of up to two lines.
 * Each composition reads the field's value and enabled states: any non-null value shows the button
 * selected, and a disabled field turns off clicks and dims the label. Tapping either the row or
 * the button calls the field's select method.
 */
package app.snooze

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.fields.SelectableField

object CheckboxFieldView
{
    @Composable
    fun ShowCheckboxField(
        field: SelectableField<*>
    )
    {
        val valueState = remember { field.valueState }
        val isEnabledState = remember { field.isEnabledState };

        val labelComposable = field.labelForValue?.resolveComposable();
        // With no label, the selectable value's text is shown. The text is split on newlines, so
        // "Team\nuntil 6 pm" gives a bold "Team" over a small "until 6 pm", and any third line is
        // not shown.
        val labels = (labelComposable ?: field.selectableValue.toString()).split("\n")

        val isEnabled = isEnabledState.value

        // Labels are dimmed while the field is disabled
        val alpha = if (isEnabled) 1f else 0.38f

        // Selection depends only on whether the value is null, not on what the value is.
        val isSelected = valueState.value != null

        Row(
            modifier = Modifier
                .clickable(enabled = isEnabled) { field.select() },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = isSelected,
                onClick = {
                    field.select();
                },
                enabled = isEnabledState.value
            )

            // Text takes its color from LocalContentColor when its style sets none, so lowering
            // the alpha here dims both lines.
            CompositionLocalProvider(
                LocalContentColor provides LocalContentColor.current.copy(alpha = alpha)
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    labels.getOrNull(0)?.let { label ->
                        Text(text = label, style = MaterialTheme.typography.bodyLarge.copy(
                            fontWeight = FontWeight.Bold,
                        ))
                    }
                    // split always returns at least one element, so the title line always renders;
                    // the subtitle appears only when the label contains a newline.
                    labels.getOrNull(1)?.let { label ->
                        Text(text = label, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
