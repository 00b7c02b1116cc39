/*
 * Fills the screen with the profession form, feeding it the activity's argument, view model and a
 * submit handler.
 */
package fr.syvator.app.ui.team.profession

import app.ui.auth.TeamActionRunnable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun TeamSettingsDirectoryBody(activity: TeamSettingsProfessionalInformationDirectoryActivity) {
    val argument = activity.argument
    val viewModel = activity.viewModel
    // Remembered per activity, so recompositions keep the same handler instance until the activity
    // changes.
    val handleSubmit = remember(activity) { TeamActionRunnable(3, activity) }
    ProfessionFormContent(
        argument,
        viewModel,
        handleSubmit,
        Modifier.fillMaxSize()
    )
}
