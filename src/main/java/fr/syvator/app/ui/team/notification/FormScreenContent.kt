/*
 * Renders the shared form screen lambda, providing the fragment view model's current form value as
 * the local form to everything inside it.
 */
package fr.syvator.app.ui.team.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.snooze2.FormScreenHolder
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
fun FormScreenContent(fragment: TeamSettingsNotificationEventFragment) {
    CompositionLocalProvider(
        LocalForm provides fragment.viewModel.form.value,
        content = FormScreenHolder.formScreenLambda
    )
}
