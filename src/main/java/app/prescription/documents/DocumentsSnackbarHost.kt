/*
 * Shows the current snackbar event from the state holder and reports its consumption to the view
 * model.
 */
package app.prescription.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

class DocumentsSnackbarHost(
    @JvmField val viewModel: RxSelDocsPackTabViewModel,
    @JvmField val stateHolder: MutableState<PlSnackbarEvent?>,
) {
    @Composable
    operator fun invoke() {
        // Reading the state value subscribes this composable to it, so a new event triggers
        // recomposition.
        val modifier =
            stateHolder.value
        val viewModel = this.viewModel
        // The bound reference is remembered per view model, so the same callback instance is
        // passed on each recomposition until the view model changes.
        val dVar = remember(viewModel) { viewModel::onPlSnackbarEventConsumed }
        PlSnackbarEventHost(event = modifier, onPlSnackbarEventConsumed = dVar)
    }
}
