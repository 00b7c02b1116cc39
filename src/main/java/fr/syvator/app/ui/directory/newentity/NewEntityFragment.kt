/*
 * Hosts the new-entity screen in a ComposeView. Form state and snackbar events are collected from
 * NewEntityViewModel with lifecycle awareness and passed down to NewEntityContent. The view
 * model's effectFlow is collected in a launched effect, and each NavEvent is handed to
 * collectNavEvent with this fragment.
 */
package fr.syvator.app.ui.directory.newentity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.form.pager.AppTheme
import app.hilt.newentity.InjectedNewEntityFragment
import app.ui2.collectInLaunchedEffect

class NewEntityFragment : InjectedNewEntityFragment() {
    /**
     * Declared internal so SnackbarHostContent can bind the consumed-snackbar callback to this
     * view model.
     */
    internal val viewModel: NewEntityViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            val formState by viewModel.state.collectAsStateWithLifecycle()
            // initialValue = null means no snackbar is shown until the flow emits.
            val snackbarEvent by viewModel.snackbarEvent.collectAsStateWithLifecycle(initialValue = null)
            val dispatch = viewModel::process
            val effectFlow = viewModel.effectFlow
            // Navigation runs as a side effect here, not during composition, so recomposition does
            // not repeat a navigation.
            collectInLaunchedEffect(effectFlow) { event ->
                collectNavEvent(event, this@NewEntityFragment)
            }
            AppTheme(false) {
                NewEntityContent(
                    state = snackbarEvent,
                    fragment = this@NewEntityFragment,
                    formState = formState
                )
            }
        }
    }
}
