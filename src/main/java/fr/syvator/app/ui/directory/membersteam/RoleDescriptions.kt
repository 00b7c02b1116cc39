package fr.syvator.app.ui.directory.membersteam

import android.content.res.Resources
import fr.syvator.app.R

/**
 * The member roles' titles and descriptions that MembersTeamScreenContent lists under the roles:
 * administrator, assistant, user, in that order.
 */
suspend fun loadRoleDescriptions(resources: Resources): List<Pair<String, String>> = listOf(
    R.string.medical_team_members_role_admin_title to R.string.medical_team_members_role_admin_description,
    R.string.medical_team_members_role_assistant_title to R.string.medical_team_members_role_assistant_description,
    R.string.medical_team_members_role_user_title to R.string.medical_team_members_role_user_description,
).map { (title, description) -> resources.getString(title) to resources.getString(description) }
