package teamsettings

import filter.ConstantFilter
import fr.syvator.app.ui.team.TeamSettingsHome

/**
 * The team profile's member actions as TeamUserShareContent builds them, [kind] choosing one; it
 * builds kind 0 alone, the onAdd of TeamSettingsMembersContent: TeamSettingsHome's add-member flow
 * (the user search, then the medical-share form for the user picked). [items] are the tabs shown
 * when it was built.
 */
class MemberFlowRef(
    private val kind: Int,
    private val home: TeamSettingsHome,
    private val items: ConstantFilter<TeamSettingsState>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> TeamSettingsHome.openAddMemberFlow(home)
            else -> throw IllegalArgumentException("Unknown member action $kind")
        }
    }
}
