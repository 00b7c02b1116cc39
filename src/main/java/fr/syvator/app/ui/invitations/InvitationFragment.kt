/*
 * Shows the invitation list as a Compose screen inside a fragment and adds an "invite" menu item.
 * The UI state and action state come from InvitationViewModel and are collected into the
 * composable content. A launcher for the sort activity sends the chosen sort back to the view
 * model's search. While the view is resumed, each UI state emission sets the toolbar title again.
 * The menu item clears the error flow and opens the invitation form for the team given in the
 * navigation arguments.
 */
package fr.syvator.app.ui.invitations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import app.invitations.BaseInvitationFragment
import app.invitations.InvitationFragmentArgs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.search.SortActivityContract
import app.form.pager.AppTheme
import app.ui.search.SortActivityPayload
import fr.syvator.app.domain.entities.search.InvitationSearchListSortType

class InvitationFragment : BaseInvitationFragment() {

    /**
     * Scoped to this fragment, so it lives across configuration changes but not beyond the
     * fragment.
     */
    internal val viewModel: InvitationViewModel by viewModels()

    companion object {
        /** The fragment's view model, for the Java callbacks that act on it. */
        @JvmStatic
        @JvmName("viewModelOf")
        internal fun viewModelOf(fragment: InvitationFragment): InvitationViewModel = fragment.viewModel
    }
    /**
     * Supplies the team that is forwarded to the invitation form.
     */
    private val navArgs: InvitationFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.uiState.collectAsState()
                val actionState = viewModel.actionState.collectAsState()
                // Registered inside the composition, so the launcher is remembered across
                // recompositions. Result types other than SortActivityPayload are ignored.
                val onSortActivity = rememberLauncherForActivityResult(
                    SortActivityContract()
                ) { event ->
                    when (event) {
                        is SortActivityPayload -> {
                            // A sort name that matches no invitation sort still reaches the search, as null.
                            val sort = InvitationSearchListSortType.entries.firstOrNull { it.name == event.selected }
                            viewModel.search(sort)
                        }

                        else -> {}
                    }
                }

                AppTheme(false) {
                    // The result of InvitationListScreenContent is invoked right away to emit the
                    // screen.
                    InvitationListScreenContent(
                        fragment = this@InvitationFragment,
                        state = actionState,
                        searchCallback = onSortActivity,
                        formState = state
                    )()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts each time the view reaches RESUMED and is cancelled when it leaves
        // that state. The emitted value is not used; each emission only sets the title again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest {
                    setToolbarTitle(getString(R.string.invitation_fragment_title))
                }
            }
        }

        // Tied to viewLifecycleOwner, so the provider is removed with the fragment's view and not
        // added twice when the view is rebuilt.
        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Group, item id and order are all 0. onMenuItemSelected matches on this id.
                menu.add(
                    0, 0, 0,
                    getString(R.string.invite)
                ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }

            override fun onPrepareMenu(menu: Menu) {
                // Assumes the invite item is the first one in the menu.
                menu.getItem(0).isVisible = true
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // The error is cleared for any selected item, including ones this provider does
                // not handle.
                viewModel.errorFlow.value = null
                return when (menuItem.itemId) {
                    0 -> {
                        this@InvitationFragment.findNavController().navigate(
                            R.id.action_invitation_fragment_to_invitation_form_fragment,
                            bundleOf("team" to navArgs.team)
                        )
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }
}
