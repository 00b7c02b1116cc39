/*
 * Hosts a Compose invitation form inside a fragment and links it to a view model and an action-bar
 * invite item. The view model's uiState is mirrored into a Compose MutableState, and its
 * bannerModel messages become snackbar events; both are handed to PrilaTorScreenScaffold. The
 * invite item's visibility comes from showInvite, which updateOptionsMenu sets before it
 * invalidates the menu so that onPrepareMenu reads the new value. View model events reach
 * onFormEvent, which maps each one to an InvitationDialogEvent and runs it through
 * HandleInvitationEventCoroutine.
 */
package fr.syvator.app.ui.invitations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import androidx.fragment.app.viewModels
import fr.syvator.app.R
import app.invitations.BasePrilaTorFragment
import app.invitations.InvitationContactResultContract
import fr.syvator.app.ui.chat.setToolbarTitle
import app.ui.search.SelectableSearchContract
import app.form.pager.AppTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber

class PrilaTorFragment : BasePrilaTorFragment() {
    val viewModel: PrilaTorViewModel by viewModels()

    /** The snackbar shown over the form; PrilaTorEventHandler clears it once shown. */
    val snackbarEvent = mutableStateOf<PlSnackbarEvent?>(null)

    /** Whether the invite menu item shows. */
    private var showInvite = true

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult has to
     * be called before the fragment is created.
     */
    internal val contactPickerLauncher =
        registerForActivityResult(SelectableSearchContract()) {
        }

    private val permissionLauncher =
        registerForActivityResult(InvitationContactResultContract()) {
        }

    private val menuProvider =
        object : MenuProvider {

            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater,
            ) {
                // Id 0 is the id that onMenuItemSelected matches on. onPrepareMenu, however, looks
                // the item up by index 0, the first item in the menu.
                menu.add(Menu.NONE, 0, Menu.NONE, getString(R.string.invitation_form_contact_invite)).apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                // Runs again after invalidateOptionsMenu, so it picks up the value that
                // updateOptionsMenu last set.
                menu.getItem(0).isVisible = showInvite
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    0 -> {
                        // Runs in the view model's scope, so the send is not tied to the
                        // fragment's view. The branch returns true at once to mark the tap as
                        // handled.
                        viewModel.viewModelScope.launch {
                            viewModel.sendCheckPermissionContinuation()
                        }
                        true
                    }

                    else -> false
                }

            override fun onMenuClosed(menu: Menu) {}
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The view model's state, mirrored into the MutableState that the screen reads
                val uiState = remember { mutableStateOf(viewModel.uiState.value) }
                // Keyed on viewModel, so collection restarts only if the view model instance
                // changes.
                LaunchedEffect(viewModel) { viewModel.uiState.collect { uiState.value = it } }
                // A failure message from the view model shows as an error snackbar.
                LaunchedEffect(viewModel) {
                    // A null message is skipped, so it leaves any pending snackbar in place.
                    viewModel.bannerModel.collect { message ->
                        if (message != null) snackbarEvent.value = createSnackbarEvent(message)
                    }
                }

                // State to track permissions
                val hasContactsPermission = remember {
                    // Starts false in each new composition and reaches the scaffold as
                    // contactsGranted.
                    mutableStateOf(false)
                }

                AppTheme(false) {
                    // The trailing () invokes the value the scaffold call returns, inside the
                    // theme.
                    PrilaTorScreenScaffold(
                        formFragment = this@PrilaTorFragment,
                        state = uiState,
                        contactsGranted = hasContactsPermission,
                        formState = snackbarEvent,
                    )()
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Set in onResume, so the title comes back each time the fragment returns to the front.
        setToolbarTitle(getString(R.string.invitations))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the "bottomSheetModel" result from the previous back stack entry. Only false
        // resets the view model; true or null leave it as is.
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("bottomSheetModel")
            ?.observe(viewLifecycleOwner) { isCancel ->
                if (isCancel == false) {
                    viewModel.reset()
                }
            }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause. distinctUntilChanged
            // drops equal consecutive states, so the log line appears only for real changes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState
                    .distinctUntilChanged { previous, current -> previous == current }
                    .collectLatest { _ ->
                        Timber.d("PrilaTor: form changed")
                    }
            }
        }

        // Tied to the view's lifecycle, so the provider is removed when the view is destroyed and
        // a recreated view does not add a second copy.
        activity?.addMenuProvider(menuProvider, this@PrilaTorFragment.viewLifecycleOwner)
    }

    /** The invite item shows while no invitation was accepted on this screen. */
    fun updateOptionsMenu(state: PrilaTorViewModel.UiState) {
        // For example, an Accepted contacts state gives false and hides the invite item.
        showInvite = state.contacts !is PrilaTorViewModel.ContactsState.Accepted
        activity?.invalidateOptionsMenu()
    }

    /** The phone's contacts, to invite one of them. */
    fun openContacts() {
        // teamSlug is the input handed to InvitationContactResultContract.
        permissionLauncher.launch(viewModel.teamSlug)
    }

    /**
     * One-off requests of the view model, run by HandleInvitationEventCoroutine under its
     * InvitationDialogEvent names: the permission asked (the action runs now, and again once the answer comes), or the
     * form left. The searches' requests open nothing yet.
     */
    fun onFormEvent(event: PrilaTorEvent, contactsGranted: MutableState<Boolean>, contactsAction: () -> Unit) {
        val request = when (event) {
            PrilaTorEvent.CheckPermission -> InvitationDialogEvent.CheckPermission
            PrilaTorEvent.Dismiss, PrilaTorEvent.ReactivationDone -> InvitationDialogEvent.Dismiss
            // These two events return before any request is built or run.
            PrilaTorEvent.OpenChanSearch, OpenEntitySearch -> return
            is PrilaTorEvent.Search -> InvitationDialogEvent.SearchActivity(event.source)
            is PrilaTorEvent.Options -> InvitationDialogEvent.BottomDialog(InvitationBottomSheetPayload(event.model))
        }
        // The trailing () runs the handler object as soon as it is built.
        HandleInvitationEventCoroutine(request, this, contactsGranted, contactsAction)()
    }
}
