/*
 * Wraps the ApplyButtonContent composable for a single-selection field into a composable lambda
 * that can be stored and called later.
 */
package app.snooze

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField

fun applyButtonContent(field: SingleSelectionField<String>): @Composable () -> Unit = {
    ApplyButtonContent(field)
}
