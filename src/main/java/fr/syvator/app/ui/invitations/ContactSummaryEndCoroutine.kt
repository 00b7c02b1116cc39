/*
 * Run as a coroutine block, it only emits a Dismiss event on the view model's events.
 */
package fr.syvator.app.ui.invitations

import kotlinx.coroutines.CoroutineScope

internal class ContactSummaryEndCoroutine(
    private val viewModel: PrilaTorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.emit(PrilaTorEvent.Dismiss)
    }
}
