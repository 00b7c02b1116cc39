/*
 * Keeps the form's user fields in step with the team's users by rebuilding the group tagged
 * "ok-chimio" in one form transaction for each user list loaded.
 */
package app.fennetix

import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.coroutines.flow.collectLatest

class EnsureUsersJob(private val viewModel: FenneTixViewModel, private val teamCodes : List<String>) {

    suspend fun run() {
        // collectLatest cancels an unfinished rebuild when a newer list arrives; nothing happens
        // while the form is null or has no such group.
        viewModel.userRepository.getFullLightUsers(viewModel.args.team, teamCodes).collectLatest { users ->
            viewModel.state.value.form?.let { form ->
                val group = form.getGroupByTag("ok-chimio")
                group?.let {
                    form.formTransaction {
                        PelbeVanFormUpdater(it, users, viewModel, form).invoke(this)
                    }
                }
            }
        }
    }
}
