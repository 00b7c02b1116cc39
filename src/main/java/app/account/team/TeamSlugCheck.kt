/*
 * Handles a team tap. If the team's slug has a recorded error, a reload coroutine starts;
 * otherwise the router opens the team, but only if the account still lists it.
 */
package app.account.team

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.Account
import kotlinx.coroutines.launch

class TeamSlugCheck(
    val viewModel: AccountTeamViewModel,
    val team: AccountTeamViewModel.UiTeam
) : () -> Unit {
    override fun invoke() {
        // Nothing happens until the view model holds a state that has an account.
        val lastState = viewModel.lastState ?: return
        val account = lastState.account ?: return
        val slug = team.slug
        if (lastState.teamsError?.containsKey(slug) == true) {
            val jobs = viewModel.accountCache
            val job = jobs[slug]
            // Jobs are cached per slug, so repeated taps during a reload start nothing new; a
            // finished or cancelled job is replaced.
            if (job == null || !job.isActive) {
                jobs[slug] = viewModel.viewModelScope.launch(block = ReloadTeamAction(viewModel, slug))
            }
        } else if (account.teams?.find { (it as Account.TeamImpl).slug == slug } != null) {
            viewModel.router.openTeam(slug)
        }
    }
}
