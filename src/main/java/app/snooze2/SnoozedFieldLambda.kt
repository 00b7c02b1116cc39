package app.snooze2

import androidx.compose.runtime.Composable

/** View lambda for a snoozed field. */
fun snoozedFieldLambda(field: SnoozedField): @Composable () -> Unit = {
    SnoozedFieldContent(field)
}
