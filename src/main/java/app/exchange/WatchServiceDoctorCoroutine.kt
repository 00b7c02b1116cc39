/*
 * Collects a stream of user lists into the details form's "service-doctor-group". For each list it
 * shows the group when the list is non-empty and rebuilds its user fields in a form transaction.
 * With collectLatest, an update still running is cancelled when a newer list arrives.
 */
package app.exchange

import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.FullLightUser
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class WatchServiceDoctorCoroutine(
    private val flow : Flow<List<FullLightUser>>,
    private val viewModel: ExchangeDetailsViewModel
) {
    suspend fun run() {
        flow.collectLatest(ServiceDoctorGroupUpdate(viewModel))
    }

    class ServiceDoctorGroupUpdate(
        private val viewModel: ExchangeDetailsViewModel
    ) : suspend (List<FullLightUser>) -> Unit {
        override suspend fun invoke(users: List<FullLightUser>) {
            // This assumes the current state is an ArchiveState. Any other state throws a
            // ClassCastException.
            val form = (viewModel.stateFlow.value as ArchiveState).detailsForm
            // If no group has this tag, this list is dropped without touching the form.
            val group = form.getGroupByTag(
                "service-doctor-group"
            ) ?: return
            group.visibleCondition = if(users.isEmpty()) {
                Condition.False
            } else {
                Condition.True
            }
            val fields = group.fields.filterIsInstance<LightUserField>()
            // The fields are snapshotted into a new ArrayList before the transaction removes them
            // from the group.
            form.formTransaction(
                init = ServiceDoctorFieldsUpdate(
                    fields = java.util.ArrayList(fields),
                    group = group,
                    users = users,
                    viewModel = viewModel
                )
            )
        }
    }
}
