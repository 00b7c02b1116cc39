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
import app.ui.account.AccountTabContent
import app.ui.account.AccountInterfaceViewModel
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
     * in AccountTab's order: the teams tab ([AccountTeamScreen]), the information tab ([AccountHomeScreen]), the interface tab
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
            val onEvent: (AccountHomeEvent) -> Unit = remember { accountViewModel::dispatch }
            val tabs = remember(onEvent) {
                listOf(
                    AccountTabContent(AccountTab.TEAMS) { AccountTeamScreen(null, PaddingValues()) },
                    AccountTabContent(AccountTab.INFORMATION) { AccountHomeScreen(this@AccountHomeFragment, onEvent, PaddingValues()) },
                    AccountTabContent(AccountTab.INTERFACE) {
                        AccountInterfaceTabContent(this@AccountHomeFragment, PaddingValues(), onEvent, interfaceViewModel)
                    },
                    AccountTabContent(AccountTab.DEVICES) { AccountPaddedContent(PaddingValues(), onEvent) },
                )
            }
            AppTheme {
                AccountHomeScaffold(
                    tabs = tabs,
                    selectedTab = tabs[state.currentTab.coerceIn(tabs.indices)],
                    fragment = this@AccountHomeFragment,
                    onEvent = onEvent,
                    snackbarEvent = snackbarEvent,
                )
            }
        }
    }

    /** The interface tab's view model, shared with the biometric prompt's result. */
    internal val interfaceViewModel: AccountInterfaceViewModel by viewModels()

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
