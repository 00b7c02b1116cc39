/*
 * Stars a pack for the view model's team by running the repository call through runInDispatcher.
 * It then removes the item from starLoading and publishes a snackbar event when the call fails.
 */
package app.prescription.documents

import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import results.Outcome
import app.repository.PrescriptionStarPackSuspendLambda
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.update

class StarPackItemCoroutine(
    private val viewModel: RxSelDocsPackTabViewModel,
    private val itemId: String,
) {
    suspend fun run() {
        val repository = viewModel.prescriptionRepository
        val outcome = repository.runInDispatcher(PrescriptionStarPackSuspendLambda(repository, viewModel.team, itemId))
        // The item leaves starLoading whatever the outcome, as the star call is over.
        viewModel.uiState.update {
            it.copy(
                starLoading = (it.starLoading - itemId).toPersistentSet(),
            )
        }
        val errorEvent: PlSnackbarEvent? = when (outcome) {
            is Outcome.OutcomeError -> {
                createSnackbarEvent(
                    message = outcome.error.errorMessage(),
                    tag = "star-api-error",
                )
            }

            is Outcome.OutcomeSuccess -> null
        }
        // Written after starLoading is updated. On success this sets null, which clears any
        // earlier error event held in selectedTagsState.
        viewModel.selectedTagsState.value = errorEvent
    }
}
