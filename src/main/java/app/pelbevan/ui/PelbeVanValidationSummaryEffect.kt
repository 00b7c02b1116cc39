/*
 * Matches the saved action against a fresh summary. If none matches, the screen is asked to close.
 * If one matches, its validation form is built and stored in the view model's state.
 */
package app.pelbevan.ui

import actions.ValidationFormActions
import androidx.lifecycle.viewModelScope
import callbacks.ViewModelCallback
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun PelbeVanValidationSummaryEffect(
    viewModel: PelbeVanActionValidationViewModel,
    summary: AggregatedPelbeVanSummary,
) {
    // Retrieve the first actionable by slug and type
    val action = with(viewModel.savedArgs) {
        summary
            .listOfTodoAction
            .find {
                // Both the slug and the raw type must equal the saved arguments, and find keeps
                // the first of any duplicates.
                it.slug == actionSlug && it.type.raw == this.actionType
            }
    }
    when (action) {
        // If no action matches, the screen is closed
        null -> {
            // Launched, not awaited, so this function returns at once and the back event outlives
            // it.
            viewModel.viewModelScope.launch {
                SummaryChangeEmitter(viewModel)
            }
        }

        // Otherwise the validation form is built for the action
        else -> {
            val formContents = ValidationContent(
                title = action.name,
                historyAction = summary.historyAction,
                onAttachmentClick = ViewModelCallback(4, viewModel),
                formActions = ValidationFormActions(viewModel),
            )
            // copy keeps isFormBeingSent as it was, so a new summary does not reset sending.
            viewModel.mutableState.update {
                it.copy(
                    action = action,
                    form = formContents,
                )
            }
        }
    }
}
