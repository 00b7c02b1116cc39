/*
 * Shows the login screen as a Compose view built from four LoginViewModel flows, and carries out
 * the view model's navigation events. Each time the fragment starts, it asks for the balancer
 * websocket to be restarted if none is present. Navigation events are observed on the view's
 * lifecycle, and each one is mapped to a LoginFragmentDirections action. Any event not matched by
 * the listed types is handed to openUrl.
 */
package fr.syvator.app.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.flow.openUrl
import app.form.pager.AppTheme
import results.EventObserver
import app.storage.AppEvent
import app.ui.auth.LoginFragmentHiltBase
import app.ui.auth.LoginViewModel
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle

class LoginFragment : LoginFragmentHiltBase() {
    val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState is not lifecycle-aware, so these four flows stay collected for as
                // long as the composition exists, even while the fragment is stopped.
                val isLoading by viewModel.loading.collectAsState()
                val error by viewModel.error.collectAsState()
                val errorCodeState by viewModel.pushError.collectAsState()
                val screenState by viewModel.screenState.collectAsState()

                AppTheme(false) {
                    LoginScreenLambda(
                        isLoading = isLoading,
                        error = error,
                        errorCodeState = errorCodeState,
                        screenState = screenState,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.app_name))
    }

    /**
     * The websocket check is in onStart, so it runs every time the fragment becomes visible again,
     * not only when it is first created.
     */
    override fun onStart() {
        super.onStart()
        // Si le websocket est absent, on demande sa relance.
        val loginViewModel = viewModel
        if (loginViewModel.balancerWebSocketManager.webSocket == null) {
            loginViewModel.eventBus.emitAsync(AppEvent.BalancerWebSocketRestart)
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. This
        // stops a fragment whose view is rebuilt from the back stack from stacking duplicate
        // observers.
        viewModel.navigation.observe(
            viewLifecycleOwner,
            EventObserver { event ->
                when (event) {
                    is LoginViewModel.NavigationEvent.NavigateToDoubleAuth -> {
                        val action = LoginFragmentDirections.actionLoginFragmentToSSODoubleAuthFragment(event.user)
                        findNavController().navigate(action)
                    }

                    is LoginViewModel.NavigationEvent.NavigateToAuthTeamList -> {
                        // The third argument of the team-list action is always null from this
                        // screen.
                        val action =
                            LoginFragmentDirections.actionLoginFragmentToAuthTeamListFragment(
                                event.connectResponse,
                                event.defaultPassword,
                                null,
                            )
                        findNavController().navigate(action)
                    }

                    is LoginViewModel.NavigationEvent.NavigateToSyncWithError -> {
                        // Only this branch wraps navigation in runOnUiThread. When the event
                        // already arrives on the main thread, runOnUiThread runs the block at
                        // once.
                        requireActivity().runOnUiThread {
                            val action =
                                LoginFragmentDirections.actionLoginFragmentToAuthSyncFragment(
                                    eventTypeWithError = event.eventTypeWithError,
                                    analyticsTransactionId = event.analyticsTransactionId,
                                )
                            findNavController().navigate(action)
                        }
                    }

                    is LoginViewModel.NavigationEvent.NavigateToExternalLogin -> {
                        // Only loginExtInfo is passed here, and the first two arguments are null.
                        val action =
                            LoginFragmentDirections.actionLoginFragmentToAuthExternalLoginFragment(
                                null,
                                null,
                                event.loginExtInfo,
                            )
                        findNavController().navigate(action)
                    }

                    // The SSO redirect address (LoginViewModel.fetchSsoRedirection) opens outside the app.
                    else -> this@LoginFragment.openUrl(event)
                }
            },
        )
    }
}
