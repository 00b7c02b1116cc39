/*
 * Shows the top bar title, read through the activity as a string resource.
 */
package fr.syvator.app.ui.team.certification

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R

@Composable
fun TopBarTitleContent(activity: TeamCertificationActivity) {
    Text(text = activity.getString(R.string.team_certification_activity_top_bar_title))
}
