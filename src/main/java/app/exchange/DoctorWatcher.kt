/*
 * Keeps the doctor group of the details form in step with one team member. Each user value emitted
 * for the slug shows or hides the group and replaces its user fields inside one form transaction.
 * DoctorWatcher does the collecting, and DoctorVisibilityUpdater applies one emission to the form
 * currently held in stateFlow.
 */
package app.exchange

import app.ui.form2.LightUserField
import app.ui.form2.LightUserFieldData
import app.users.toLightUserFieldData
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DoctorWatcher(viewModel: ExchangeDetailsViewModel, doctorSlug: String) {
    // collectLatest cancels unfinished handling when a newer user arrives. A null emission hides
    // the group and leaves it with no user field.
    viewModel.userRepository.getFullLightUserFlow(
        TeamStoreKey(
            viewModel.teamSlug,
            doctorSlug,
        )
    ).collectLatest { user ->
        DoctorVisibilityUpdater(viewModel, user).update()
    }
}

private class DoctorVisibilityUpdater(
    private val viewModel: ExchangeDetailsViewModel,
    private val user: FullLightUser?,
) {
    fun update() {
        // If the form has no group tagged doctor-group, the whole update is skipped.
        viewModel.stateFlow.value.detailsForm
            .getGroupByTag("doctor-group")?.apply {
                visibleCondition = if (user == null) {
                    Condition.False
                } else {
                    Condition.True
                }
                val lightUserFields = fields.filterIsInstance<LightUserField>()
                viewModel.stateFlow.value.detailsForm.formTransaction {
                    // Every LightUserField already in the group is removed first, so repeated
                    // emissions replace the user field instead of stacking new ones.
                    remove(lightUserFields, this@apply)
                    if (user != null) {
                        // The field is read-only, and selecting it runs OpenChatAction for this
                        // user.
                        val field: Field<LightUserFieldData> = LightUserField(
                            enabled = false,
                            onSelect = { OpenChatAction(viewModel, user).invoke() },
                        )
                        field.value = user.toLightUserFieldData()
                        add(field, this@apply)
                    }
                }
            }
    }
}
