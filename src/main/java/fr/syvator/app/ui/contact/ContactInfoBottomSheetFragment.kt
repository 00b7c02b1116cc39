/*
 * Shows a contact's details in a bottom sheet built with Compose, passing ContactViewModel's state
 * and the fragment itself to ContactInfoSheet.
 */
package fr.syvator.app.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.contact.ContactViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.form.pager.AppTheme
import app.contact.HiltContactInfoSheetFragmentBase

@AndroidEntryPoint
class ContactInfoBottomSheetFragment : HiltContactInfoSheetFragmentBase() {
    private val viewModel: ContactViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The initial value of null means ContactInfoSheet has to handle a missing state until
            // the flow emits for the first time.
            val state = viewModel.state.collectAsState(initial = null)
            AppTheme(false) {
                ContactInfoSheet(contactState = state, fragment = this@ContactInfoBottomSheetFragment)
            }
        }
    }
}
