/*
 * Hosts the account information sub-form in a ComposeView. The content collects the view model's
 * current step and its dispatcher's snackbar events, following the lifecycle. It hands eventFlow
 * to a FormResultHandlerCoroutine inside a launched effect. It then draws the scaffold built by
 * ScaffoldContentLambda inside AppTheme.
 */
package fr.syvator.app.ui.account.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.form.pager.AppTheme
import app.ui.form.InjectedFragment
import app.ui2.collectInLaunchedEffect

class AccountInformationSubFormFragment : InjectedFragment() {
    val viewModel: AccountInformationSubFormViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val step = viewModel.stepFlow.collectAsStateWithLifecycle()
                // Holds null until the dispatcher's flow first emits.
                val snackbarEvent = viewModel.eventDispatcher.flow.collectAsStateWithLifecycle(null)
                collectInLaunchedEffect(
                    viewModel.eventFlow,
                    FormResultHandlerCoroutine(this@AccountInformationSubFormFragment, null)
                )
                AppTheme(false) {
                    // ScaffoldContentLambda returns a composable lambda, and the trailing ()
                    // invokes it in this scope.
                    ScaffoldContentLambda(
                        this@AccountInformationSubFormFragment,
                        snackbarEvent,
                        step
                    )()
                }
            }
        }
    }
}
