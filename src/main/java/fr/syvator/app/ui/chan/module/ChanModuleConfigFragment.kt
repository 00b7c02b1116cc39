/*
 * Draws a chan module's config screen in Compose from the view model's state and snackbar events.
 * Each effect the view model emits starts an activity through LaunchContract, and each result is
 * sent back to viewModel.process, so the view model both starts and receives those launches.
 */
package fr.syvator.app.ui.chan.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import module.ChanModuleConfigFragmentArgs
import module.ChanModuleConfigFragmentBase
import contracts.LaunchContract
import mvi.CollectEffects
import app.form.pager.AppTheme

internal class ChanModuleConfigFragment : ChanModuleConfigFragmentBase() {

    private val fragmentArgs: ChanModuleConfigFragmentArgs by navArgs()
    internal val viewModel: ChanModuleConfigViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                val stateHolder = viewModel.stateFlow.collectAsStateWithLifecycle()
                // The snackbar value stays null until the view model emits its first event.
                val snackbarHolder = viewModel.snackbarFlow.collectAsStateWithLifecycle(initialValue = null)
                val state = stateHolder.value
                val snackbarEvent = snackbarHolder.value
                // Kept across recompositions so the result callback and effect collector built
                // from it are not rebuilt each time.
                val dispatch = remember(viewModel) { viewModel::process }
                val effectFlow = viewModel.effectFlow

                // Results coming back from the launched activity are fed into the view model.
                val launcher = rememberLauncherForActivityResult(
                    contract = LaunchContract(),
                    onResult = remember(dispatch) { { result -> dispatch(result) } },
                )
                // Effects are collected for as long as this composition is active, and each one
                // starts a launch.
                CollectEffects(effectFlow, remember(launcher) { { effect -> launcher.launch(effect) } })

                AppTheme(false) {
                    ConfigScreenContent(
                        chanState = state,
                        state = snackbarEvent,
                        fragment = this@ChanModuleConfigFragment,
                    )
                }
            }
        }
}
