/*
 * Sends the validation for the saved action with the given summary id, then marks sending as
 * finished and re-enables every given field.
 */
package app.pelbevan.ui

import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionValidationRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import kotlinx.coroutines.flow.update

internal suspend fun SubmitValidationCollector(
    viewModel: PelbeVanActionValidationViewModel,
    summaryId: String,
    fields: List<Field<*>>,
) {
    val pelbeVanRepository = viewModel.pelbeVanRepository
    with(viewModel.savedArgs) {
        pelbeVanRepository.validate(
            teamId,
            chanId,
            actionSlug,
            PelbeVanActionValidationRequest(summaryId),
        )
    }

    // Runs only after validate returns; if it throws, the flag and the fields are left as they
    // were.
    viewModel.mutableState.update { it.copy(isFormBeingSent = false) }
    fields.forEach {
        it.enabledCondition = Condition.True
    }
}
