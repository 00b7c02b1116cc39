/*
 * Shows one team's page as tabbed Compose content and adds a toolbar action that returns to the
 * directory. onCreateView collects the page state from SpecificTeamHomeViewModel and the team
 * entity from CareTeamViewModel. Two effects react to the entity: a change to its archived flag
 * opens or closes the archive dialog, and each loaded entity sets the toolbar title to its name.
 * Each recomposition builds one tab content per SpecificTeamTab, picks the current one by
 * uiState.currentTab, and hands both to DirectoryScaffold with the view model's dispatch.
 */
package fr.syvator.app.ui.directory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.actions.CareTeamViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.compose2.SpecificTeamTab
import app.compose2.HiltSpecificTeamHomeFragment
import app.compose2.SpecificTeamTabContent
import app.compose2.UiState
import app.form.pager.AppTheme
import app.navigation2.Router
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import javax.inject.Inject

@AndroidEntryPoint
class SpecificTeamHomeFragment : HiltSpecificTeamHomeFragment() {
    /**
     * Filled in by Hilt field injection, and reading it before injection throws because it is
     * lateinit.
     */
    @Inject
    lateinit var teamHelper: Router

    /**
     * Read lazily from the fragment's arguments on first access, which throws if the arguments are
     * missing.
     */
    internal val navArgs: SpecificTeamHomeFragmentArgs by navArgs()
    private val viewModel: SpecificTeamHomeViewModel by viewModels()
    internal val entityViewModel: CareTeamViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val teamViewModel = viewModel
                val uiState: UiState = teamViewModel.uiState.collectAsStateWithLifecycle().value
                val snackbarEvent = teamViewModel.eventQueue.stateFlow.collectAsStateWithLifecycle(null).value
                val dispatch = teamViewModel::dispatch

                // The by delegate re-reads the collected state at each use, and every new entity
                // state recomposes this content.
                val entityState by entityViewModel.viewState.collectAsStateWithLifecycle()

                // Shows or dismisses the archived-team dialog when the archive flag changes
                LaunchedEffect(entityState.entity?.isArchived) {
                    val entity = entityState.entity
                    // No entity yet means no navigation, so a page that is still loading neither
                    // opens nor closes the dialog.
                    if (entity == null) return@LaunchedEffect
                    if (entity.isArchived) {
                        // The effect restarts only when the flag's value changes, so repeated
                        // emissions with isArchived still true do not open a second dialog.
                        findNavController().navigate(R.id.archive_team_dialog)
                    } else {
                        // Popping only when the dialog is the current destination keeps a first
                        // load with isArchived false from popping this fragment off the stack.
                        val needToClose = findNavController().currentDestination?.id == R.id.archive_team_dialog
                        if (needToClose) findNavController().popBackStack()
                    }
                }

                // The toolbar shows the team's name once it is loaded.
                LaunchedEffect(entityState.entity) {
                    val entity = entityState.entity
                    if (entity == null) return@LaunchedEffect
                    // Keyed on the whole entity, so any entity change that is not equal to the
                    // previous one reruns this and refreshes the name.
                    setToolbarTitle(entity.name)
                }

                // Built from SpecificTeamTab.entries in declaration order, so a list index equals the
                // enum ordinal.
                val tabs = SpecificTeamTab.entries.map {
                    // The when has no else, so a new SpecificTeamTab entry will not compile until
                    // it gets a branch here.
                    when (it) {
                        SpecificTeamTab.INFO_TAB ->
                            SpecificTeamTabContent(it) {
                                // Each tab's composable captures this composition's uiState, so
                                // the contents are rebuilt with fresh state on every
                                // recomposition.
                                DirectoryContentLambda(this@SpecificTeamHomeFragment, uiState)(it)
                            }
                        SpecificTeamTab.MEMBERS_TAB -> SpecificTeamTabContent(it) {
                            MemberTeamContentLambda(this@SpecificTeamHomeFragment, uiState)(it)
                        }
                        SpecificTeamTab.CARE_TEAM_TAB -> SpecificTeamTabContent(it) {
                            CareTeamContentLambda(this@SpecificTeamHomeFragment, uiState)(it)
                        }
                    }
                }
                // currentTab must lie in 0 until SpecificTeamTab.entries.size, or this lookup throws.
                val tabContent = tabs[uiState.currentTab]

                AppTheme(false) {
                    DirectoryScaffold(tabs = tabs, content = tabContent, dispatch = dispatch)
                }
            }
        }
    }

    /** The scaffold of the tabs: [DirectoryScaffoldLambda]. */
    @Composable
    private fun DirectoryScaffold(
        tabs: List<SpecificTeamTabContent>,
        content: SpecificTeamTabContent,
        dispatch: (DirectoryEvent) -> Unit,
    ) {
        // Hands over a new ArrayList copy of the tabs, with the selected content and dispatch, and
        // invokes the resulting composable at once.
        DirectoryScaffoldLambda(this, ArrayList(tabs), content, dispatch)()
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            val item = menu.add(
                Menu.NONE,
                R.id.directory_home_menu_item,
                Menu.NONE,
                getString(R.string.specific_team_go_home_menu_item),
            )
            item.setIcon(R.drawable.home_24px)
            // The home action shows in the toolbar when there is room and otherwise moves to the
            // overflow menu.
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        override fun onPrepareMenu(menu: Menu) {
            // Marks the item visible again every time the menu is prepared.
            menu.findItem(R.id.directory_home_menu_item).isVisible = true
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.directory_home_menu_item -> {
                    // Pops every destination above directory_fragment and keeps it on top, because
                    // inclusive is false. If directory_fragment is not on the back stack, nothing
                    // is popped.
                    findNavController()
                        .popBackStack(R.id.directory_fragment, false)
                    return true
                }
                else -> return false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the home item is removed with the view and a recreated
        // view does not add it twice.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner)
    }
}
