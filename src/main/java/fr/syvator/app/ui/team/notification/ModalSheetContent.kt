/*
 * Wraps the fragment's form screen content in a Material 3 surface.
 */
package fr.syvator.app.ui.team.notification

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun ModalSheetContent(fragment: TeamSettingsNotificationEventFragment) {
    Surface(content = { FormScreenContent(fragment) })
}
