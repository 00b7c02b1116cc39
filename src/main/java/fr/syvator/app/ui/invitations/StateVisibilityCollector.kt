/*
 * Stores each non-null state on the view model and sends ErrorState(null, null) only for the first
 * one, while formState is still null. It then re-evaluates visibility of every form group.
 */
package fr.syvator.app.ui.invitations

import kotlinx.coroutines.flow.FlowCollector

internal class StateVisibilityCollector(
    private val viewModel: PrilaTorViewModel,
) : FlowCollector<PrilaTorViewModel.PrilaTorState?> {
    override suspend fun emit(value: PrilaTorViewModel.PrilaTorState?) {
        if (value == null) return
        val isFirst = viewModel.formState == null
        viewModel.formState = value
        if (isFirst) {
            viewModel.sendAction(PrilaTorViewModel.FormAction.ErrorState(null, null))
        }
        viewModel.form()?.groups?.forEach { it.evaluateVisibility() }
    }
}
