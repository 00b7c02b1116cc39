/*
 * Feeds a Compose ProduceStateScope with the user observed from the view model's repository for
 * its id, writing each emitted user, or null, into the state.
 */
package app.ui.callbacks

import androidx.compose.runtime.ProduceStateScope
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.ui.prescription.main.PrescriptionViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentUserLoader(
    private val viewModel: PrescriptionViewModel,
) : suspend (ProduceStateScope<FullUser?>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<FullUser?>) {
        // Cleared first so no earlier user shows while waiting; collect then suspends for as long
        // as the flow keeps running.
        scope.value = null
        viewModel.userRepository.observeTeamState(viewModel.id).collect(CurrentUserCollector(scope))
    }

    class CurrentUserCollector(
        private val state: ProduceStateScope<FullUser?>,
    ) : FlowCollector<FullUser?> {
        override suspend fun emit(value: FullUser?) {
            state.value = value
        }
    }
}
