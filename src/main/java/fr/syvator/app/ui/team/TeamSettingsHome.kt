/*
 * Runs the team settings screen as a fragment whose whole UI is a Compose view. The view builds
 * one tab content for each tab in TeamSettingsViewModel's state and shows the current one. A menu
 * provider shows the search item or the add item depending on that tab. Search opens the
 * professional-information directory activity. Add starts a user-search contract, and a picked
 * user leads to the UMS form, with the team slug passed as an argument. While the view is resumed,
 * the toolbar title follows the team name in the state.
 */
package fr.syvator.app.ui.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import flow.getNavigationController
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import results.EventObserver
import app.ui.search.SearchUserContract
import app.ui.search.SearchUserContractInput
import app.ui.search.SearchUserContractOutput
import app.snooze2.NotificationSettingsViewModel
import teamsettings.NavEntryObserver
import teamsettings.NavEntryRemover
import teamsettings.TabContent
import teamsettings.TeamSettingsArgs
import teamsettings.TeamSettingsBaseFragment
import app.teamsettings.TeamSettingsSingletons
import teamsettings.TeamSettingsTab
import app.teamsettings2.TeamSettingsInformationViewModel
import app.form.pager.AppTheme
import timber.log.Timber
import team.ums.MedicalShareTab
import team.ums.TeamSettingsMedicalShareViewModel

class TeamSettingsHome : TeamSettingsBaseFragment() {

    companion object {
        /**
         * Takes the team slug from the medical-share view model's args and reads only the current
         * value of that slug's state flow. If the value is null, listOfNotNull yields an empty
         * list and the flow stops without launching anything. If the value is "x", the launcher
         * gets the nav-args team slug and ["x"].
         */
        internal fun openAddMemberFlow(home: TeamSettingsHome) {
            val viewModel = home.teamInfoViewModel
            val teamSlug = viewModel.args.team
            val sharedUserInfo = viewModel.userRepository.userDataSource.userSlugStore.getOrCreateStateFlow(teamSlug).value
            val sharedSlugs = listOfNotNull(sharedUserInfo)
            if (sharedSlugs.isEmpty()) {
                return
            }
            val contractInput = SearchUserContractInput(home.teamArgs.teamSlug, sharedSlugs)
            home.addMemberLauncher.launch(contractInput)
        }
    }

    private val viewModel: TeamSettingsViewModel by viewModels()
    private val goDirectoryViewModel: NotificationSettingsViewModel by viewModels()
    /**
     * Kept as a Lazy rather than a delegate, so the Compose code reads it through .value.
     */
    internal val directoryViewModel = viewModels<TeamSettingsInformationViewModel>()
    private val teamInfoViewModel: TeamSettingsMedicalShareViewModel by viewModels()

    private val teamArgs: TeamSettingsArgs by navArgs()

    /**
     * Registered as a property initializer, because registerForActivityResult must run before the
     * fragment is created. A cancelled search (null output) or a null user navigates nowhere, and
     * a picked user goes to the form with no definition slugs.
     */
    private val addMemberLauncher: ActivityResultLauncher<SearchUserContractInput?> =
        registerForActivityResult(
            SearchUserContract()
        ) { output: SearchUserContractOutput? ->
            val slug = output?.user
            if (slug != null) {
                navigateToUmsForm(slug, emptyList<String>())
            }
        }

    /**
     * Attached with the view lifecycle owner, so the menu items exist only while the view does.
     */
    internal val menuProvider: MenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.team_settings_menu, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            // The shown tab picks the items: the directory search on the information tab, the
            // add-member flow on the medical-share tab.
            val tab = viewModel.state.value.let { it.tabs.elementAtOrNull(it.currentTab) }
            // If currentTab is out of range, elementAtOrNull gives null and both items stay
            // hidden.
            menu.findItem(R.id.menu_item_search).isVisible = tab == TeamSettingsTab.INFORMATION
            menu.findItem(R.id.menu_item_add).isVisible = tab == TeamSettingsTab.USER_MEDICAL_SHARE
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // The item counts as handled even when the fragment has no context, in which case
            // nothing starts.
            if (menuItem.itemId == R.id.menu_item_search) {
                val context = context
                if (context != null) {
                    startActivity(TeamSettingsProfessionalInformationDirectoryActivity.newIntent(context, teamArgs.teamSlug))
                }
                return true
            }
            // Returning false leaves any other item to other menu providers or the activity.
            if (menuItem.itemId != R.id.menu_item_add) {
                return false
            }
            openAddMemberFlow(this@TeamSettingsHome)
            return true
        }

        override fun onMenuClosed(menu: Menu) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val uiState by viewModel.state.collectAsState()
            // Passed down as State objects, so each tab reads the latest value when it recomposes.
            val directoryUiState = directoryViewModel.value.uiStateFlow.collectAsState()
            val teamInfoUiState = teamInfoViewModel.uiState.collectAsState()

            // One pager page per medical-share list (umsContent).
            val pagerState = rememberPagerState(pageCount = { MedicalShareTab.entries.size })
            // The mapping keeps the order of uiState.tabs, so the same currentTab index picks the
            // state's tab and its content.
            val tabs = uiState.tabs.map { tab ->
                when (tab) {
                    TeamSettingsTab.CERTIFICATION -> TabContent(tab, TeamSettingsSingletons.contentLambda)
                    TeamSettingsTab.NOTIFICATIONS -> TabContent(tab) { padding -> TeamSearchBarContent(this@TeamSettingsHome, padding) }
                    TeamSettingsTab.USER_MEDICAL_SHARE -> TabContent(tab) { padding -> TeamSettingsContent(this@TeamSettingsHome, pagerState, teamInfoUiState, padding) }
                    TeamSettingsTab.INFORMATION -> TabContent(tab) { padding -> TeamSettingsEditContent(this@TeamSettingsHome, directoryUiState, padding) }
                }
            }
            val immutableTabs = tabs.toImmutableList()
            // Here currentTab must be a valid index, since direct indexing throws otherwise.
            val tabPage = immutableTabs[uiState.currentTab]
            // Keyed by the tab and the pager page, so any change to either cancels the running
            // effect and starts it again in the new effect's scope.
            LaunchedEffect(uiState.currentTab, pagerState.currentPage) {
                TeamMenuRefreshCoroutine(this@TeamSettingsHome, tabPage, pagerState)(this)
            }
            AppTheme(false) {
                TeamSurfaceContent(tabPage, immutableTabs, this)
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The collection runs only while the view is resumed and restarts on each resume. With
            // collectLatest, a newer state replaces an unfinished title update.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest { uiState ->
                    this@TeamSettingsHome.setToolbarTitle(getString(R.string.team_settings_title, uiState.teamName ?: getString(R.string.team_settings_your_team)))
                }
            }
        }

        val parentEntry = try {
            // NavController's getBackStackEntry throws when the destination is not on the back
            // stack. That error is logged and turned into null, so no observer is attached.
            getNavigationController()?.getBackStackEntry(R.id.team_settings_fragment)
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
        if (parentEntry != null) {
            // The observer follows the parent entry's lifecycle. It is paired with a
            // NavEntryRemover on this view's lifecycle, which receives the same entry and
            // observer.
            val arg = NavEntryObserver(parentEntry, this)
            parentEntry.lifecycle.addObserver(arg)
            viewLifecycleOwner.lifecycle.addObserver(NavEntryRemover(parentEntry, arg))
        }

        // Events from the notification settings view model are only logged here.
        goDirectoryViewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            Timber.d("Event: $event")
        })

        activity?.addMenuProvider(menuProvider, viewLifecycleOwner)
    }

    fun navigateToUmsForm(userSlug: String, definitionSlugs: List<String>) {
        val navController = findNavController()
        val args = Bundle()
        // These keys are the argument names the UMS form destination receives. definitionSlugs
        // becomes a string array, which is empty when the form is reached from the add-member
        // search.
        args.putString("team", teamArgs.teamSlug)
        args.putString("userSlug", userSlug)
        args.putStringArray("definitionSlugs", definitionSlugs.toTypedArray())

        navController.navigate(R.id.action_team_settings_fragment_to_team_settings_ums_form_fragment, args, null)
    }

    /** The medical shares' view model, for the medical-share tab (TeamSettingsContent). */
    internal fun getTeamInfoViewModel(): TeamSettingsMedicalShareViewModel = teamInfoViewModel

    /** The medical-share list's add button (umsContent): the add-member flow, from the user search. */
    fun showUmsUserSearch() = openAddMemberFlow(this)

    /** The notification settings' view model, for the notifications tab (TeamSearchBarContent). */
    internal val teamsViewModel: Lazy<NotificationSettingsViewModel> = lazy { goDirectoryViewModel }
}
