package fr.syvator.app.ui.chan.fennetix

import androidx.activity.result.ActivityResultCallback
import app.ui.search.SearchUserContractOutput

/**
 * The user search's answer on the chan creation screen: the picked user joins the role that
 * opened the search (FenneTixViewModel.searchRole), and shows in the form's role rows. No answer, or
 * no role, changes nothing.
 */
internal class SearchUserResultCallback(
    private val activity: FenneTixActivity,
) : ActivityResultCallback<SearchUserContractOutput?> {
    override fun onActivityResult(result: SearchUserContractOutput?) {
        val viewModel = activity.viewModel
        val role = viewModel.searchRole ?: return
        val user = result?.user ?: return
        viewModel.searchRole = null
        val users = viewModel.getChanRoleUsers(role)
        if (user !in users) viewModel.updateRoleUsers(role, users + user)
    }
}
