/*
 * Toggles a model's selection when invoked with a ModelItem. Membership is checked against the
 * view model's state value, and the change is written to its uiState.
 */
package app.prescription.documents

import app.prescription.documents.RxSelDocsModelTabState.ModelItem

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.update

class ItemSelectionReference(
    private val receiver: RxSelDocsModelTabViewModel,
) : (ModelItem) -> Unit {
    override fun invoke(p1: ModelItem) {
        val contains = receiver.state.value.selectedModels.contains(p1)
        val state = receiver.uiState

        if (contains) {
            // For example, if loadingState holds models with slugs a and b, deselecting item c
            // drops it from datasource while deselecting a keeps it there; both leave
            // selectedModels.
            state.update { current ->
                val loadingslugs = receiver.loadingState.value.map { it.slug }
                current.copy(
                    // Drop the item from the datasource unless a listed model still has its slug.
                    datasource = (if (p1.slug in loadingslugs) {
                        current.datasource
                    } else {
                        current.datasource - p1
                    }).toImmutableList(),
                    selectedModels = (current.selectedModels - p1).toImmutableSet()
                )
            }
        } else {
            state.update { current ->
                current.copy(
                    selectedModels = (current.selectedModels + p1).toImmutableSet()
                )
            }
        }
    }
}
