/*
 * Builds the composable view that draws the given SnoozeDayField.
 */
package app.snooze2

import androidx.compose.runtime.Composable

internal fun fieldViewLambda(field: SnoozeDayField): @Composable () -> Unit = {
    renderSnoozeDayField(field)
}
