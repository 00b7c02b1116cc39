package app.prescription.documents

import results.Outcome
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update
import kotlin.collections.SetsKt
import kotlinx.collections.immutable.ExtensionsKt

internal class StarItemCoroutine(
    private val holder: RxSelDocsModelTabViewModel,
    private val itemId: String,
) {
    suspend fun run() {
        val repository = holder.prescriptionRepository

        val result = repository.starModel(holder.teamId, itemId)

        // This runs after the call returns and before the result is checked, so starLoading is
        // updated for itemId on both success and error.
        holder.uiState.update { currentState ->
            currentState.copy(starLoading = kotlinx.collections.immutable.toImmutableSet(SetsKt.d(currentState.starLoading, itemId)))
        }

        when (result) {
            is Outcome.OutcomeError -> {
                // A null error message stores null here, so no snackbar event is raised.
                holder.selectedModelSlug.value = result.error.message?.let { message ->
                    PlSnackbarEvent(
                        message = message,
                        tag = "star-api-error",
                        style = FormValidity.Error,
                    )
                }
            }
            is Outcome.OutcomeSuccess -> {
                val starred = result.data.star
                // Both lists get the new starred flag for itemId so they stay in agreement; other
                // models are kept as they are.
                holder.uiState.update { currentState ->
                    currentState.copy(
                        datasource = kotlinx.collections.immutable.toImmutableList(
                            currentState.datasource.map { model ->
                                if (model.slug == itemId) model.withStarred(starred) else model
                            },
                        ),
                        selectedModels = kotlinx.collections.immutable.toImmutableSet(
                            currentState.selectedModels.map { model ->
                                if (model.slug == itemId) model.withStarred(starred) else model
                            },
                        ),
                    )
                }
            }
        }
    }
}
