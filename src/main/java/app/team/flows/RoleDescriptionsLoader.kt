package app.team.flows

import android.content.res.Resources
import fr.syvator.app.R
import kotlinx.coroutines.CoroutineScope

/** Builds the title and description pairs for the user, assistant and admin roles. */
fun roleDescriptionsLoader(
    resources: Resources?
): suspend CoroutineScope.() -> List<Pair<String, String>> = {
    val res = resources!!
    listOf(
        Pair(
            res.getString(R.string.medical_team_members_role_user_title),
            res.getString(R.string.medical_team_members_role_user_description)
        ),
        Pair(
            res.getString(R.string.medical_team_members_role_assistant_title),
            res.getString(R.string.medical_team_members_role_assistant_description)
        ),
        Pair(
            res.getString(R.string.medical_team_members_role_admin_title),
            res.getString(R.string.medical_team_members_role_admin_description)
        )
    )
}
