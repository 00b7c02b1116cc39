/*
 * A single Function0 that runs one of two actions, chosen by an integer code, on an untyped
 * receiver. Code 0 navigates from the details fragment to the members settings screen in
 * add-entity mode. Any other code asks the search list view model for another page.
 */
package app.ui.chat

import androidx.navigation.fragment.findNavController
import fr.syvator.app.ui.chat.details.ChatDetailsFragment
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import app.ui.search.SearchListViewModel

/**
 * The receiver must match the code: 0 needs a ChatDetailsFragment and any other value a
 * SearchListViewModel, or the cast throws ClassCastException.
 */
class ChatDetailsActionReference(
    private val function: Int,
    private val receiver: Any
) :
    Function0<Unit> {
    override fun invoke() {
        when (function) {
            0 -> {
                // navigateToAddEntity: open the members settings screen in add-entity mode
                val fragment = receiver as ChatDetailsFragment
                val navController = fragment.findNavController()
                val team = fragment.args.team
                val chanSlug = fragment.args.slug
                val type = ChanMembersSettingsType.AddEntity
                navController.navigate(ActionChatDetailsFragmentToChatMembersSettingsFragment(team, chanSlug, type))
            }
            else -> {
                // loadNextPage: only request another page when no search is running
                val viewModel = receiver as SearchListViewModel
                val job = viewModel.searchJob
                // A null or finished job counts as idle. While a job is active the call is
                // skipped, so the same page is not requested twice.
                if (job == null || !job.isActive) {
                    viewModel.requestHolder.loadNextPage()
                }
            }
        }
    }
}
