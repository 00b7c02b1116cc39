/*
 * Feeds a doctor's name into a produceState scope: the value is reset to null, then, when a slug
 * is given, the team store's user flow for that account and slug is collected through a
 * TeamNameCollector wrapping a DoctorNameCollector, which writes each value it receives into the
 * state.
 */
package app.ui.callbacks

import androidx.compose.runtime.ProduceStateScope
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.prescription.main.PrescriptionViewModel
import kotlinx.coroutines.flow.FlowCollector

object DoctorNameCoroutine {

    suspend fun doctorNameCoroutine(state: ProduceStateScope<String?>, docteursSlug: String?, viewModel: PrescriptionViewModel) {
        // Reset first, so with a null slug the state ends as null.
        state.value = null

        if (docteursSlug != null) {
            viewModel.teamStore.observeUser(TeamStoreKey(viewModel.accountKey, docteursSlug)).collect(
                TeamNameCollector(DoctorNameCollector(state), docteursSlug),
            )
        }
    }
}

class DoctorNameCollector(private val state: ProduceStateScope<String?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values must be a String or null; anything else throws ClassCastException.
        state.value = value as String?
    }
}
