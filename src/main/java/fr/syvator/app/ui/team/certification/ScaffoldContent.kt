/*
 * Top app bar with the localized title and back button; TopAppBar needs the experimental Material
 * 3 opt-in.
 */
package fr.syvator.app.ui.team.certification

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScaffoldContent(activity: TeamCertificationActivity) {
    TopAppBar(
        title = {
            TopBarTitleContent(activity)
        },
        navigationIcon = {
            BackButtonContent(activity)
        },
    )
}
