/*
 * Hosts the contact home screen as Compose content inside a fragment, feeding contacts and UI
 * state from ContactHomeViewModel into one tab page per ContactHomeTab entry. An options menu tied
 * to the view lifecycle offers three actions: delete all account invitations after a confirmation
 * dialog, open the add-contact screen with the team from the navigation arguments, or start the
 * contact sync contract with that team. The toolbar title is set again each time the fragment
 * resumes.
 */
package fr.syvator.app.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.contact.ContactHomeFragmentArgs
import app.contact.HiltContactHomeFragmentBase
import contact.ContactHomeTab
import contact.ContactHomeTabItem
import dagger.hilt.android.AndroidEntryPoint
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import app.form.pager.AppTheme

@AndroidEntryPoint
class ContactHomeFragment : HiltContactHomeFragmentBase() {
    internal val viewModel: ContactHomeViewModel by viewModels()
    val navArgs: ContactHomeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // collectAsState subscribes for as long as this content is composed, so each new
            // emission recomposes the tabs and the content below.
            val contacts = viewModel.contacts.collectAsState()
            val state = viewModel.uiState.collectAsState()
            // One page per tab, each showing the collected contacts
            val tabs = ContactHomeTab.entries.map { tab ->
                ContactHomeTabItem(tab) {
                    // Every page gets the same contacts State, so the tab being shown only changes
                    // how that list is presented, not which data is read.
                    ContactHomeTabPage(tab, this@ContactHomeFragment, contacts)
                }
            }
            AppTheme(false) {
                ContactHomeContent(
                    tabs = tabs,
                    navHostFragment = this@ContactHomeFragment,
                    state = state
                )
            }
        }
    }

    /**
     * Registered as a property initializer so it happens while the fragment is being created,
     * because AndroidX rejects registration once the fragment is started; the empty callback means
     * nothing here reacts to the result.
     */
    private val syncContactsLauncher =
        registerForActivityResult(module.ChanModuleContract(1)) {}

    override fun onResume() {
        super.onResume()

        // Running in onResume rather than once in onViewCreated sets the title again each time the
        // fragment returns to the foreground, for example after going back from the add-contact
        // screen.
        setToolbarTitle(getString(R.string.contact_home_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing viewLifecycleOwner removes this provider when the view is destroyed, so a
        // recreated view does not add the menu items a second time.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.contact_home_menu, menu)
            }

            // Returning true marks the item as handled here, while false lets the activity or
            // other menu providers handle it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.menu_item_delete_contacts -> {
                    // The deletion only runs from the positive button; the negative button's empty
                    // listener just lets the dialog close with nothing changed.
                    MaterialAlertDialogBuilder(requireContext(), R.style.DestructiveMaterialAlertDialog)
                        .setMessage(R.string.contact_home_delete_all_contact_message)
                        .setPositiveButton(R.string.contact_home_delete_all_contact_positive_button) { _, _ ->
                            viewModel.deleteAllAccountInvitation()
                        }
                        .setNegativeButton(R.string.cancel) { _, _ -> }
                        .show()
                    true
                }
                R.id.menu_item_add_contact -> {
                    // The bundle always passes the team and an explicit null for contact.
                    findNavController().navigate(
                        R.id.action_contact_home_fragment_to_contact_add_fragment,
                        bundleOf("team" to navArgs.team, "contact" to null)
                    )
                    true
                }
                R.id.menu_item_sync_contacts -> {
                    syncContactsLauncher.launch(navArgs.team)
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
    }
}
