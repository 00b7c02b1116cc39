package app.actions

import androidx.compose.runtime.State
import androidx.compose.ui.state.ToggleableState
import app.prescription.documents.RxSelDocsModelTabViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.update

/**
 * The models tab's select-all box (PrescriptionDocumentsContent, kind 3): with every model selected ([state] On)
 * a tap clears the selection, otherwise it selects every listed model. A cleared model that only the selection kept
 * in the list (none of the loaded models has its slug) leaves the list, as ItemSelectionReference does for one.
 */
class SearchClearLambda(
    private val kind: Int,
    private val viewModel: RxSelDocsModelTabViewModel,
    private val state: State<ToggleableState>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> viewModel.uiState.update { current ->
                if (state.value == ToggleableState.On) {
                    val loadedSlugs = viewModel.loadingState.value.map { it.slug }
                    current.copy(
                        datasource = current.datasource
                            .filter { it !in current.selectedModels || it.slug in loadedSlugs }
                            .toImmutableList(),
                        selectedModels = emptySet<Nothing>().toImmutableSet(),
                    )
                } else {
                    current.copy(selectedModels = (current.selectedModels + current.datasource).toImmutableSet())
                }
            }
            else -> throw IllegalStateException("SearchClearLambda: no kind $kind")
        }
    }
}
