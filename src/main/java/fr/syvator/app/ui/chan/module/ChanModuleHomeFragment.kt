/*
 * Shows the module home screen as Compose content inside a fragment. The view is a ComposeView
 * that collects the view model's state flow and hands the resulting Compose State holder, together
 * with the fragment itself, to ChanModuleHomeContent inside AppTheme.
 */
package fr.syvator.app.ui.chan.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import module.ChanModuleHomeFragmentArgs
import module.ChanModuleHomeFragmentBase
import app.form.pager.AppTheme

class ChanModuleHomeFragment : ChanModuleHomeFragmentBase() {
    internal val navArgs = navArgs<ChanModuleHomeFragmentArgs>()
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * while the view is rebuilt.
     */
    private val viewModel: ChanModuleHomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The holder itself, not its value, is passed down, so the value is read inside
            // ChanModuleHomeContent.
            val state = viewModel.state.collectAsState()
            AppTheme(false) {
                ChanModuleHomeContent(state, this@ChanModuleHomeFragment)
            }
        }
    }
}
