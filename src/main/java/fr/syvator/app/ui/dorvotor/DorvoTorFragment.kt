/*
 * Shows the fragment's screen with Compose: the view is a ComposeView whose content collects the
 * view model's state and draws DorvoTorList inside a Scaffold. The list's click and toggle
 * callbacks go straight to the view model, which owns all state changes. Resuming the fragment
 * sets the toolbar title.
 */
package fr.syvator.app.ui.dorvotor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import fr.syvator.app.R
import app.dorvotor.HiltFragmentBase
import fr.syvator.app.dorvotor.DorvoTorList
import app.dorvotor.DorvoTorViewModel
import fr.syvator.app.ui.chat.setToolbarTitle
import app.form.pager.AppTheme

class DorvoTorFragment : HiltFragmentBase() {
    /**
     * Created lazily and scoped to this fragment, so the same instance and its state survive
     * configuration changes.
     */
    private val viewModel by viewModels<DorvoTorViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // collectAsState recomposes the list each time the state flow emits a new value.
            val state by viewModel.state.collectAsState()
            AppTheme(false) {
                // Insetting the content by the navigation bars gives a padding that is passed as
                // contentPadding, keeping the last list items clear of the system bar.
                Scaffold(contentWindowInsets = WindowInsets.navigationBars) { padding ->
                    DorvoTorList(
                        state = state,
                        contentPadding = padding,
                        clickMedApp = viewModel::click,
                        toggleMedApp = viewModel::toggle
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again whenever the fragment returns to the
        // foreground.
        setToolbarTitle(getString(R.string.my_med_apps))
    }
}
