package app.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import app.snooze.ShowCheckboxField

/**
 * Wraps the checkbox rendering in a lambda so it can be passed as field content.
 */
fun singleSelectionFieldContent(
    field: SingleSelectionField<String>,
): @Composable () -> Unit = {
    ShowCheckboxField(field)
}
