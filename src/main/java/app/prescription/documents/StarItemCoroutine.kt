/*
 * Sends a star request for one model through the repository, then clears that model's loading flag
 * once the call returns. On error, it assigns an error snackbar event to holder.selectedModelSlug,
 * or null when the error has no message. On success, it writes the returned star value onto every
 * model with a matching slug, in both the datasource list and the selected set.
 */
package app.prescription.documents

import results.Outcome
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

internal class StarItemCoroutine(
    private val holder: RxSelDocsModelTabViewModel,
    private val itemId: String,
) {
    suspend fun run() {
        val repository = holder.prescriptionRepository

        val result = repository.starModel(holder.team, itemId)

        // This runs before the branch, so the flag clears on both outcomes. Removing an id that is
        // not in the set leaves the set unchanged.
        holder.uiState.update { currentState ->
            currentState.copy(starLoading = (currentState.starLoading - itemId).toImmutableSet())
        }

        when (result) {
            is Outcome.OutcomeError -> {
                holder.selectedModelSlug.value = result.error.errorMessage()?.let { message ->
                    PlSnackbarEvent(
                        message = message,
                        tag = "star-api-error",
                        style = FormValidity.Error,
                    )
                }
            }
            is Outcome.OutcomeSuccess -> {
                // The value the repository returns is applied as is, rather than flipping the
                // local value.
                val starred = result.data.star
                holder.uiState.update { currentState ->
                    currentState.copy(
                        datasource = currentState.datasource.map { model ->
                            if (model.slug == itemId) model.copy(star = starred) else model
                        }.toImmutableList(),
                        selectedModels = currentState.selectedModels.map { model ->
                            if (model.slug == itemId) model.copy(star = starred) else model
                        }.toImmutableSet(),
                    )
                }
            }
        }
    }
}
