package app.compose2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.flow.getNavigationController
import app.prescription.filter.ExchangeFilterState
import app.prescription.filter.FormRefreshEmitter
import fr.syvator.app.R
import fr.syvator.app.domain.entities.EntityRoleSlugs
import fr.syvator.app.ui.directory.SpecificTeamHomeFragment
import kotlinx.coroutines.launch

/**
 * Kind 0 is the members tab's "+" (MemberTeamContentLambda, shown to the team's admins): it opens the
 * add-members screen for the team and entity of the [SpecificTeamHomeFragment]'s nav args, with no
 * member yet and the plain member role (EntityRoleSlugs.USER) as the role the added users get
 * (MembersTeamViewModel reads it as "args"); nothing without a nav controller.
 *
 * Kind 1 is the exchange filter's "sender" selector (FormSectionLambda kind 4 builds it with [kind] 1 over the
 * filter state): it switches the state to picking the sender and sends the form refresh, as
 * app.prescription.SwitchAction kind 1 does for the doctor.
 */
class MultiCaseSupplier(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as SpecificTeamHomeFragment
                val arguments = Bundle()
                arguments.putString("team", fragment.navArgs.team)
                arguments.putString("entity", fragment.navArgs.entity)
                arguments.putString("memberSlug", null)
                arguments.putString("args", EntityRoleSlugs.USER)
                fragment.getNavigationController()
                    ?.navigate(R.id.action_specific_team_home_fragment_to_add_members_team_fragment, arguments)
                return Unit
            }
            1 -> {
                val state = target as ExchangeFilterState
                state.mode = ExchangeFilterState.Mode.Sender
                state.viewModelScope.launch { FormRefreshEmitter(state).emit() }
                return Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
