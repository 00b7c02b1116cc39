package app.teamsettings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.team.certification.TeamCertificationViewModel
import teamcertification.TeamCertificationScreen

/** Tab bodies of the team profile (TeamSettingsHome) that capture nothing. */
object TeamSettingsSingletons {
    /**
     * The certification tab: the team certification screen with the view model of the profile's
     * fragment (its "team" argument), inside the profile's padding; its back button leaves the profile as the system back does.
     */
    val contentLambda: @Composable (PaddingValues) -> Unit = { padding ->
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        TeamCertificationScreen(
            modifier = Modifier.padding(padding),
            viewModel = viewModel<TeamCertificationViewModel>(),
            onBack = { backDispatcher?.onBackPressed() },
        )
    }
}
