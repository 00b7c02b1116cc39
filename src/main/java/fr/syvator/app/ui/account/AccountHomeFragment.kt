package fr.syvator.app.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account.team.AccountTeamScreen
import app.form.pager.AppTheme
import app.hilt.base.NavigationFragment
import app.ui.account.AccountTab
import app.ui.account.AccountInterfaceComposables
import app.ui.account.AccountTabContent
import app.ui.account.AccountInterfaceViewModel
import app.ui.account.AccountHomeBiometricAction
import app.ui.account.AccountHomePinCodeAction
import app.flow.isBiometricAvailable
import app.ui.account.AccountHomeFragmentArgs
import app.ui.account.AccountScreenContent
import app.navigation2.UiEvent
import app.team.directory.DeepLinkHandler
import app.team.directory.ProfessionalInfoTab
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import state.TabState
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.account.LocationResultObserver
import kotlinx.coroutines.launch
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import kotlinx.collections.immutable.toImmutableList
import fr.syvator.app.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The account home's fragment, as the sub-form results reach it: app.ui.form2.FormActionHandler's
 * password-changed arm shows its snackbar through [accountViewModel]. Its view models come from the
 * app's component (NavigationFragment's factory).
 */
@AndroidEntryPoint
class AccountHomeFragment : NavigationFragment() {
    internal val accountViewModel: AccountViewModel by viewModels()

    /**
     * The account home (the nav graph's account_home_fragment: an account with no team, or a team
     * whose session failed): [AccountHomeScaffold] with the tabs whose screens are in the build,
     * in AccountTab's order: the teams tab ([AccountTeamScreen]), for a team the professional information tab
     * ([ProfessionalInformationTab]), the information tab ([AccountHomeScreen]), the interface tab
     * ([AccountInterfaceTabContent]) and the devices tab ([AccountPaddedContent]); the selected tab and the snackbar queue are
     * [accountViewModel]'s. The tab content gets no padding of its own, as the scaffold pads it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val state by accountViewModel.uiState.collectAsStateWithLifecycle()
            val snackbarEvent by accountViewModel.snackbarEvent.collectAsStateWithLifecycle()
            // For a team, a failed save of the professional information shows here too, until consumed.
            val professionalEvent = args.value.team?.let { professionalInfoViewModel.value.snackbarEvent.collectAsStateWithLifecycle().value }
            val onEvent: (AccountHomeEvent) -> Unit = remember {
                { event ->
                    if (event is AccountHomeEvent.OnSnackbarEventConsumed && args.value.team != null &&
                        event.event == professionalInfoViewModel.value.snackbarEvent.value) {
                        professionalInfoViewModel.value.snackbarEvent.value = null
                    } else accountViewModel.dispatch(event)
                }
            }
            val professionalPagerState = rememberPagerState { ProfessionalInfoTab.entries.size }
            val tabs = remember(onEvent) {
                listOf(
                    AccountTabContent(AccountTab.TEAMS) { AccountInterfaceComposables.paddedContentLambda(PaddingValues()) },
                    // The professional information is the team's: the tab is there when a team is given.
                    *listOfNotNull(args.value.team?.let {
                        AccountTabContent(AccountTab.PROFESSIONAL_INFORMATION) { ProfessionalInformationTab(professionalPagerState) }
                    }).toTypedArray(),
                    AccountTabContent(AccountTab.INFORMATION) { AccountHomeScreen(this@AccountHomeFragment, onEvent, PaddingValues()) },
                    AccountTabContent(AccountTab.INTERFACE) {
                        AccountInterfaceTabContent(this@AccountHomeFragment, PaddingValues(), onEvent, interfaceViewModel)
                    },
                    AccountTabContent(AccountTab.DEVICES) { AccountPaddedContent(PaddingValues(), onEvent) },
                )
            }
            val selectedTab = tabs[state.currentTab.coerceIn(tabs.indices)]
            // The search item follows the selected tab and the professional information's page.
            LaunchedEffect(selectedTab, professionalPagerState.currentPage) {
                AccountTabSelectionEffect(this@AccountHomeFragment, selectedTab, TabState(professionalPagerState.currentPage))
            }
            AppTheme {
                AccountHomeScaffold(
                    tabs = tabs,
                    selectedTab = selectedTab,
                    fragment = this@AccountHomeFragment,
                    onEvent = onEvent,
                    snackbarEvent = snackbarEvent ?: professionalEvent,
                )
            }
        }
    }

    /**
     * The workplace tab's zip code entry opens the city search (TeamLocationNavigation), whose
     * choice comes back to this entry under "cityAndZip" (LocationResultObserver); the professional
     * information's add-organization button opens the organization form.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // For a team, the professional information's add-organization button opens the
                // organization form with its payload's key (ProfessionalInformationNavigation).
                if (args.value.team != null) launch {
                    professionalInfoViewModel.value.eventFlow.collect { ProfessionalInformationNavigation(it, this@AccountHomeFragment) }
                }
                locationViewModel.value.eventChannel.collect { TeamLocationNavigation(it, this@AccountHomeFragment) }
            }
        }
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Pair<String, String>>("cityAndZip")
            ?.observe(viewLifecycleOwner, LocationResultObserver(this))
        activity?.addMenuProvider(searchMenuProvider, viewLifecycleOwner)
    }

    /** The search item of the home's menu, enabled on the professional information's first page (AccountTabSelectionEffect). */
    val searchMenuProvider = AccountSearchMenuProvider(this)

    /** The account home's arguments: the team whose session failed, if any. */
    internal val args = navArgs<AccountHomeFragmentArgs>()

    /** The professional information of the account in [args]' team (its details form and signature). */
    val professionalInfoViewModel: Lazy<DeepLinkHandler> = viewModels()

    /** The professional information's view model, which uploads the signature the dialog saves (HomeActionRunner's last kind). */
    internal val sessionManager: DeepLinkHandler get() = professionalInfoViewModel.value

    /** The team's workplace form (the professional information's last tab). */
    val locationViewModel: Lazy<TeamSettingsLocationViewModel> = viewModels()

    /**
     * The professional information tab: [AccountScreenContent] on the tabs of [ProfessionalInfoTab]'s
     * order, with the PIN code state of [interfaceViewModel].
     */
    @Composable
    private fun ProfessionalInformationTab(pagerState: PagerState) {
        val tabs = remember { ProfessionalInfoTab.entries.toImmutableList() }
        val interfaceState by interfaceViewModel.uiState.collectAsStateWithLifecycle()
        AccountScreenContent(this, interfaceState.isPinCodeSet, tabs, pagerState, PaddingValues())
    }

    /** Opens the location modal (LocationActivity, through the router) for [team], or for [args]' team when null. */
    fun showLocationDialog(team: String?) {
        val slug = team ?: args.value.team ?: return
        (requireActivity() as MainActivity).deepLinkViewModel.router.postAction(UiEvent.Location(slug))
    }

    /** The interface tab's view model, shared with the biometric prompt's result. */
    internal val interfaceViewModel: AccountInterfaceViewModel by viewModels()

    /** Whether the device offers biometric authentication, asked once: AccountScreen's biometry row opens the prompt then. */
    val permissionLazy: Lazy<Boolean> = lazy { isBiometricAvailable() }

    /** AccountScreen's PIN code row: the PIN code sheet in Set mode, as the interface tab's ([AccountHomePinCodeAction]). */
    fun showSetPinCodeModal() = AccountHomePinCodeAction(this).invoke()

    /** AccountScreen's biometry row: the biometric prompt, as the interface tab's ([AccountHomeBiometricAction]). */
    fun showBiometryPrompt() = AccountHomeBiometricAction(this).invoke()

    /** The prompt that the interface tab's biometry row opens (AccountHomeBiometricAction). */
    lateinit var biometricPrompt: BiometricPrompt

    val promptInfo: BiometricPrompt.PromptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.preferences_def_biometry))
            .setNegativeButtonText(getString(android.R.string.cancel))
            .build()
    }

    /**
     * Makes the biometric prompt; a confirmed prompt switches the account's biometric unlock
     * ([AccountInterfaceViewModel.toggleBiometry]); an error or a failed try changes nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    interfaceViewModel.toggleBiometry()
                }
            },
        )
    }
}
