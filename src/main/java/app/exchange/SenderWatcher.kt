/*
 * Keeps the sender group of the details form in step with the sender flow. SenderWatcher collects
 * each emitted user, and SenderVisibilityUpdater applies it to the form currently in stateFlow.
 */
package app.exchange

import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.FullLightUser
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Surveille l'expéditeur et met à jour l'UI.
 */
suspend fun SenderWatcher(viewModel: ExchangeDetailsViewModel, flow: Flow<FullLightUser?>, ) {
    flow
        .collectLatest { user ->
            SenderVisibilityUpdater(viewModel, user).update()
        }
}

class SenderVisibilityUpdater(
    private val viewModel: ExchangeDetailsViewModel,
    private val user: FullLightUser?,
) {
    fun update() {
        val senderGroup = viewModel.stateFlow.value.detailsForm
            .getGroupByTag("sender-group") ?: return
        // SenderFlatMapper emits a null user when there is no current user or the sender is the
        // current user, and a null user hides the group.
        senderGroup.visibleCondition = if (user == null) {
            Condition.False
        } else {
            Condition.True
        }
        val lightUserFields = senderGroup.fields.filterIsInstance<LightUserField>()
        // Field replacement runs in one formTransaction through SenderFieldTransaction, after the
        // visibility has been set.
        viewModel.stateFlow.value.detailsForm.formTransaction {
            SenderFieldTransaction(
                fields = lightUserFields,
                group = senderGroup,
                user = user,
                viewModel = viewModel,
            )(this)
        }
    }
}
