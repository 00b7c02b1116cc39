/*
 * Builds the authentication entry screen as a Compose view that shows the UI state and the list of
 * SSO providers from AuthViewModel, and turns the view model's navigation events into moves to the
 * login destination or an external URL. Both flows are collected in a lifecycle-aware way, so the
 * screen only reads them while the fragment is at least started. Three of the navigation events go
 * to the same ActionAuthFragmentToLoginFragment destination and differ only in which of its three
 * arguments is filled. An activity-result launcher built from RegisterContract and AuthCallback is
 * registered when the fragment is constructed.
 */
package fr.syvator.app.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.flow.getNavigationController
import app.flow.openUrl
import app.form.pager.AppTheme
import app.forms2.RegisterContract
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.auth.ActionAuthFragmentToLoginFragment
import app.ui.auth.AuthCallback
import app.ui.auth.AuthFragmentHiltBase
import app.ui2.collectInComposition
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle

class AuthFragment : AuthFragmentHiltBase() {

    val viewModel: AuthViewModel by viewModels()
    /**
     * AndroidX requires registerForActivityResult to be called before the fragment reaches the
     * created state, and a property initializer meets that requirement.
     */
    val signInLauncher = registerForActivityResult(
        RegisterContract(),
        AuthCallback(this)
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsStateWithLifecycle stops collecting while the fragment is below STARTED
                // and resumes collecting when it returns.
                val currentState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
                val ssoProviders by viewModel.externalSsoRepository.providers.collectAsStateWithLifecycle()

                viewModel.navigationFlow.collectInComposition { event ->
                    when (event) {
                        is AuthViewModel.NavigationEvent.ExternalAuth -> {
                            // getNavigationController() may return null, and in that case the safe
                            // call drops the navigation with no error.
                            this@AuthFragment.getNavigationController()?.navigate(
                                ActionAuthFragmentToLoginFragment(null, null, event.data),
                            )
                        }

                        is AuthViewModel.NavigationEvent.NavigateToAuthTeamList -> {
                            // For this event, connectResponse and defaultPassword fill the first
                            // two arguments and the third stays null, the reverse of the
                            // ExternalAuth case, where only event.data is passed.
                            val data = event.data
                            this@AuthFragment.getNavigationController()?.navigate(
                                ActionAuthFragmentToLoginFragment(data.connectResponse, data.defaultPassword, null),
                            )
                        }

                        // This event is an object with no payload, so it is matched by equality
                        // rather than by `is`, and all three arguments are null.
                        AuthViewModel.NavigationEvent.NavigateToSsoDoubleAuth -> {
                            this@AuthFragment.getNavigationController()?.navigate(
                                ActionAuthFragmentToLoginFragment(null, null, null),
                            )
                        }

                        is AuthViewModel.NavigationEvent.OpenUrl -> {
                            this@AuthFragment.openUrl(event.url)
                        }
                    }
                }

                AppTheme(false) {
                    AuthScaffoldContent(
                        currentState = currentState,
                        ssoProviders = ssoProviders,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so the app name comes back when the fragment is shown
        // again from the back stack.
        setToolbarTitle(getString(R.string.app_name))
    }
}
