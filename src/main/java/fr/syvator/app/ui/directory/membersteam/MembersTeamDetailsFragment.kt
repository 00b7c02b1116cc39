/*
 * Shows the members-team details screen as Compose content inside a fragment, and sets the toolbar
 * title to the specific members-team tab each time the fragment starts.
 */
package fr.syvator.app.ui.directory.membersteam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import app.team.flows.MembersTeamDetailsFragmentArgs
import app.team.flows.MembersTeamDetailsFragmentBase
import app.form.pager.AppTheme

class MembersTeamDetailsFragment : MembersTeamDetailsFragmentBase() {

    private val navArgs: MembersTeamDetailsFragmentArgs by navArgs()

    /**
     * Internal rather than private, so code in this module that is handed this fragment can reach
     * its fragment-scoped view model.
     */
    internal val viewModel: MembersTeamViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {

                AppTheme(false) {

                    MembersTeamScreenContent(this@MembersTeamDetailsFragment)

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart on every start, so the title is set again when the user returns
        // from another screen.
        setToolbarTitle(getString(R.string.medical_team_specific_members_team_tab))
    }
}
