/*
 * Renders SnoozeFormScreen with the form built from the teams view model's current value, applying
 * the given padding.
 */
package fr.syvator.app.ui.team

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.snooze2.SnoozeFormScreen

@Composable
fun TeamSearchBarContent(
    home: TeamSettingsHome,
    padding: PaddingValues,
) {
    SnoozeFormScreen(
        form = home.teamsViewModel.value.form(),
        padding = padding,
    )
}
