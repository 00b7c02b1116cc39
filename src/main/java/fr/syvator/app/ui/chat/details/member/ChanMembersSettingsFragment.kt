/*
 * Fragment that shows a chan's member list in Compose. In onCreate it opens the chan as a chat in
 * its view model, using a key built from the team and chan slug args. The Compose content then
 * reads the view model's UI state and search request flows and passes them, with a team store key,
 * to the scaffold. The sort action starts an activity through a launcher whose result goes to a
 * FormCallback.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.chatmember.ChanMembersBaseFragment
import app.chatmember.ChanMembersSettingsFragmentArgs
import app.ui.search.SortActivityContract
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import result.FormCallback
import state.collectState
import app.form.pager.AppTheme

class ChanMembersSettingsFragment : ChanMembersBaseFragment() {

    internal val args: ChanMembersSettingsFragmentArgs by navArgs()

    override val viewModel: ChanMembersSettingsViewModel by viewModels()

    /**
     * As a property initializer this registers during construction, before the fragment is
     * created, which is when registerForActivityResult must be called.
     */
    internal val resultLauncher = registerForActivityResult(SortActivityContract(), FormCallback(2, this))

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The ChatType.CHAN in the key is what makes the view model open the chat as a chan.
        viewModel.openChat(MessageStoreKey(args.team, ChatType.CHAN, args.chanSlug))
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            setContent {
                // remember builds the key once from the args and keeps the same instance across
                // recompositions.
                val teamStoreKey = remember { TeamStoreKey(args.team, args.chanSlug) }
                val uiState = collectState(viewModel.uiStateFlow)
                val searchRequest = collectState(viewModel.searchRequestFlow)
                AppTheme(false) {
                    // The showError callback wraps the plain message in an Error before handing it
                    // to the view model.
                    ChanMembersScaffoldContent(
                        fragment = this@ChanMembersSettingsFragment,
                        teamStoreKey = teamStoreKey,
                        uiState = uiState,
                        searchRequest = searchRequest,
                        onSort = {
                            resultLauncher.onSortClicked(this@ChanMembersSettingsFragment)
                        },
                        showError = { msg ->
                            viewModel.showError(Error(msg))
                        }
                    )
                }
            }
        }
    }

    /**
     * Requests from the base class to edit a message do nothing in this fragment.
     */
    override fun editMessage(messageId: String) { }
}
