/*
 * Shows SnoozeScreen with a close callback that finishes the activity, remembered per activity
 * across recompositions.
 */
package fr.syvator.app.ui.snooze

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.snooze.SnoozeScreen

@Composable
fun SnoozeContent(activity: SnoozeActivity) {
    SnoozeScreen(
        onClose = remember(activity) { activity::finish },
    )
}
