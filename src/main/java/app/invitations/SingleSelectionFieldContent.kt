/*
 * Wraps a single-selection string field in a composable lambda that draws it with
 * ShowCheckboxField.
 */
package app.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import app.snooze.CheckboxFieldView.ShowCheckboxField

fun SingleSelectionFieldContent(
    field: SingleSelectionField<String>,
): @Composable () -> Unit = {
    ShowCheckboxField(field)
}
