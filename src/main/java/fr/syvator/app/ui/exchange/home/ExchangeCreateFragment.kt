/*
 * Hosts the exchange creation form in Compose: the form state of the fragment's
 * ExchangeCreateViewModel is collected as Compose state and handed to ExchangeHomeRoot inside
 * AppTheme.
 */
package fr.syvator.app.ui.exchange.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.exchange2.ExchangeCreateFragmentBase
import app.exchange2.ExchangeCreateViewModel
import app.form.pager.AppTheme

class ExchangeCreateFragment : ExchangeCreateFragmentBase() {
    private val viewModel by viewModels<ExchangeCreateViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the content whenever formStateFlow emits a new form
                // state.
                val state = viewModel.formStateFlow.collectAsState()
                AppTheme(false) {
                    ExchangeHomeRoot(state)
                }
            }
        }
    }
}
