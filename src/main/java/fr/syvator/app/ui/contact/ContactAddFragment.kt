/*
 * Shows the add-contact screen as a Compose view inside a fragment. The Compose content collects
 * the view model's UI, form and snackbar flows and passes them to ContactAddContent. Once the view
 * exists, the toolbar title follows the view model's contact label while the screen is resumed.
 * When the navigation arguments carry a contact, the fragment also pops the back stack on back and
 * shows an informations menu item that opens that contact's details.
 */
package fr.syvator.app.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.contact.ContactAddFragmentArgs
import app.contact.HiltContactAddFragmentBase
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.form.pager.AppTheme

class ContactAddFragment : HiltContactAddFragmentBase() {

    /**
     * A non-null contact argument is what turns on the back handling and the informations menu
     * item below.
     */
    internal val args by navArgs<ContactAddFragmentArgs>()

    val viewModel: ContactAddViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState wraps each flow in a State, so the screen recomposes whenever the
                // view model emits a new value.
                val uiState = viewModel.uiStateFlow.collectAsState()
                val formState = viewModel.formStateFlow.collectAsState()
                val snackbarMessage = viewModel.snackbarMessageFlow.collectAsState()
                AppTheme(false) {
                    // ContactAddContent returns something callable, and the trailing () runs it
                    // inside the theme.
                    ContactAddContent(this@ContactAddFragment, uiState, formState, snackbarMessage)()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below that state, so the title is only set while the view is resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels an unfinished title update when a newer label arrives. A
                // null label gives the plain title; any other label fills the invite title format.
                viewModel.contactLabel.collectLatest { contactLabel ->
                    setToolbarTitle(
                        if (null != contactLabel) getString(
                            R.string.contact_add_fragment_invite_contact_label,
                            contactLabel
                        )
                        else getString(R.string.contact_add_fragment_label)
                    )
                }
            }
        }

        if (null != args.contact) {
            // Registered with viewLifecycleOwner, so the callback is removed together with the
            // view. Back then pops this fragment from the navigation stack.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                findNavController().popBackStack()
            }
        }

        // Registered with viewLifecycleOwner, so the menu is only added while the view exists.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.menu_item_informations) {
                    // Inside with, this is the contact string. Navigation happens, and the click
                    // counts as handled, only when that string is non-null.
                    with(args.contact) {
                        if (null != this) {
                            findNavController().navigate(
                                R.id.action_contact_add_fragment_to_contact_detail_fragment,
                                Bundle().apply {
                                    putString("team", args.team)
                                    putString("contact", this@with)
                                },
                            )
                            return true
                        }
                    }
                }
                // Returning false marks the selection as unhandled by this provider.
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.contact_add_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // Hides the informations item when there is no contact to open.
                menu.findItem(R.id.menu_item_informations).setVisible(null != args.contact)
            }
        }, viewLifecycleOwner)
    }

}
