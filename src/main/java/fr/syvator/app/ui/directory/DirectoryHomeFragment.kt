/*
 * Shows the directory home as Compose content inside a fragment and adds an information action to
 * the host activity's toolbar. onCreateView builds a ComposeView that renders DirectoryHomeScreen
 * in AppTheme. It passes a lambda that sends each team card event, with the nav controller and the
 * admin state current at that composition, to onTeamCardEvent. DirectoryHomeScreen stores that
 * lambda in teamCardEvents after composition, so the field exists only once the first composition
 * has completed. The menu provider is tied to the view lifecycle, and the toolbar title is
 * reapplied on every resume.
 */
package fr.syvator.app.ui.directory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.compose2.AdminState
import app.form.pager.AppTheme
import app.compose2.DirectoryHomeFragmentArgs
import app.compose2.HiltDirectoryHomeFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import directory.NewChanViewModel
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle

@AndroidEntryPoint
class DirectoryHomeFragment : HiltDirectoryHomeFragment() {
    /**
     * Assigned with = rather than by, so this holds the lazy args holder, not the args; callers
     * read it through its value.
     */
    internal val navArgs = navArgs<DirectoryHomeFragmentArgs>()
    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: NewChanViewModel by viewModels()

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            val item = menu.add(
                Menu.NONE,
                R.id.directory_information_menu_item,
                Menu.NONE,
                getString(R.string.medical_team_information_directory_title),
            )
            item.setIcon(R.drawable.info_24px)
            // The action shows in the toolbar when there is room and otherwise moves to the
            // overflow menu.
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        override fun onPrepareMenu(menu: Menu) {
            // Marks the item visible again every time the menu is prepared.
            menu.findItem(R.id.directory_information_menu_item).isVisible = true
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.directory_information_menu_item -> {
                    // Returning true marks the click as consumed, so no other menu provider or the
                    // activity handles it.
                    findNavController()
                        .navigate(R.id.info_personal_team_modal)
                    return true
                }
                else -> return false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext throws when the fragment is detached; onCreateView runs only while it is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                val homeViewModel = viewModel
                // Collects only while the lifecycle is at least STARTED, and each new state
                // recomposes this content, which rebuilds the event lambda with that state.
                val state: AdminState = homeViewModel.uiState.collectAsStateWithLifecycle().value
                val effectFlow = homeViewModel.effectFlow
                val dispatch = homeViewModel::process

                AppTheme(false) {
                    DirectoryHomeScreen(
                        onTeamCardEvent = { team, event ->
                            onTeamCardEvent(findNavController(), state, team, event)
                        },
                    )
                }
            }
        }
    }

    /** Where the team cards' events go (DirectoryHomeEventHandler/DirectoryHomeActionHandler); set by [DirectoryHomeScreen]. */
    internal lateinit var teamCardEvents: (String, TeamCardEvent) -> Unit

    /**
     * The directory home: [DirectoryHomeScreenLambda]'s scaffold around the team's entity cards, with the
     * view model's admin state; the cards' events, with the nav args' team, go to [onTeamCardEvent].
     */
    @Composable
    private fun DirectoryHomeScreen(onTeamCardEvent: (String, TeamCardEvent) -> Unit) {
        // SideEffect runs after every successful composition, so teamCardEvents always points at
        // the lambda from the latest composition; reading it earlier throws because it is
        // lateinit.
        SideEffect { teamCardEvents = onTeamCardEvent }
        val state: AdminState = viewModel.uiState.collectAsStateWithLifecycle().value
        // Builds the screen from this fragment and the current state, then invokes it right away
        // inside this composition.
        DirectoryHomeScreenLambda(this, state)()
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume rather than onCreateView, so the title comes back whenever the fragment
        // returns to the foreground.
        setToolbarTitle(getString(R.string.directory_home_fragment_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering with viewLifecycleOwner removes the provider when the view is destroyed, so
        // a recreated view does not add the item twice.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner)
    }
}
