/*
 * Hosts a Compose screen for adding team members inside a fragment. The view model drives it
 * through three streams: uiState feeds the search field, snackbarEvent feeds the snackbar host,
 * and effectFlow carries one-shot navigation. Each query typed in the search field goes back to
 * the view model as a MembersTeamAction.OnRoleChange. A PopBackStack effect leaves the screen
 * through the navigation controller.
 */
package fr.syvator.app.ui.directory.membersteam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.ui2.PlSnackbarEventHost
import app.ui2.collectInLaunchedEffect
import app.flow.getNavigationController
import androidx.compose.material3.Scaffold
import app.team.flows.AddMembersTeamFragmentArgs
import app.team.flows.AddMembersTeamFragmentBase
import app.team.flows.SearchField
import app.form.pager.AppTheme

class AddMembersTeamFragment : AddMembersTeamFragmentBase() {

    internal val navArgs: AddMembersTeamFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so it survives configuration changes but is not shared with other
     * fragments.
     */
    private val viewModel: MembersTeamViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                // Starts as null, so no snackbar shows until the view model emits an event.
                val snackbarEvent by viewModel.snackbarEvent.collectAsStateWithLifecycle(null)
                collectInLaunchedEffect(viewModel.effectFlow) {
                    when (it) {
                        // The controller lookup can return null; then the effect is dropped and
                        // the screen stays.
                        AddMembersTeamEffect.PopBackStack -> getNavigationController()?.popBackStack()
                    }
                }
                AppTheme(false) {
                    // The insets combine the navigation bars and the keyboard, so contentPadding
                    // grows when the keyboard opens and the search field stays above it.
                    Scaffold(
                        snackbarHost = {
                            PlSnackbarEventHost(
                                event = snackbarEvent,
                                onPlSnackbarEventConsumed = viewModel::onPlSnackbarEventConsumed
                            )
                        },
                        contentWindowInsets = WindowInsets.navigationBars.union(WindowInsets.ime),
                    ) { contentPadding ->
                        SearchField(
                            state = uiState,
                            padding = contentPadding,
                            onQueryChange = { role -> viewModel.process(MembersTeamAction.OnRoleChange(role)) },
                        )
                    }
                }
            }
        }
    }
}
