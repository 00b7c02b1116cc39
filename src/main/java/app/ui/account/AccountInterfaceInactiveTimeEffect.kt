/*
 * Collects the data source's inactive-time message flow for as long as the launching coroutine
 * runs, and shows each non-null message as a snackbar.
 */
package app.ui.account

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Shows each message emitted by the view model as a snackbar. */
internal class AccountInterfaceInactiveTimeEffect(
    private val viewModel: AccountInterfaceViewModel,
    private val snackbarState: SnackbarHostState,
) : suspend (CoroutineScope) -> Unit {
    suspend fun CoroutineScope.effect() {
        viewModel.accountDataSource.inactiveTimeUiMessage.collect(InactiveTimeCollector(snackbarState))
    }
    override suspend fun invoke(p1: CoroutineScope) = p1.effect()

    class InactiveTimeCollector(private val snackbarState: SnackbarHostState) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // Null values are skipped. showSnackbar suspends until the snackbar is dismissed, so a
            // later message waits for the current one.
            value?.let { snackbarState.showSnackbar(it) }
        }
    }
}
