package fr.syvator.app.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.contact.ContactViewModel
import app.form.pager.AppTheme
import app.hilt.base.NavigationFragment

/**
 * The main graph's contact_detail_fragment (the contact deep link, the contact add screen's
 * information item): the team's stored contact ("team", "contact" arguments), drawn by the contact
 * sheet's content.
 */
class ContactDetailFragment : NavigationFragment() {

    private val viewModel: ContactViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val state = viewModel.state.collectAsState(initial = null)
            AppTheme(false) {
                Surface {
                    ContactInfoSheetContent(state)
                }
            }
        }
    }
}
