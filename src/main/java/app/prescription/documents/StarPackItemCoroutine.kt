package app.prescription.documents

import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import results.Outcome
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.update

class StarPackItemCoroutine(
    private val viewModel: RxSelDocsPackTabViewModel,
    private val itemId: String,
) {
    suspend fun run() {
        val repository = viewModel.repository
        val outcome = repository.runInDispatcher {
            repository.prescriptionStarPack(viewModel.team, itemId)
        }
        // The item is added to starredIds whatever the outcome; the set ignores an already starred
        // id.
        viewModel.packsState.update {
            it.copy(
                starredIds = (it.starredIds + itemId).toPersistentSet(),
            )
        }
        val errorEvent: PlSnackbarEvent? = when (outcome) {
            is Outcome.OutcomeError -> {
                createSnackbarEvent(
                    description = outcome.error.message,
                    invalidationKey = "star-api-error",
                )
            }

            is Outcome.OutcomeSuccess -> null
        }
        // Success writes null, clearing any earlier star error; every failure uses the same
        // invalidation key.
        viewModel.selectedTagsState.value = errorEvent
    }
}
