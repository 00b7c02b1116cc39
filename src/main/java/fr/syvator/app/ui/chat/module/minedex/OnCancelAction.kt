/*
 * A suspending action that sends OnCancel into the view model's event channel and may wait until
 * the channel accepts it.
 */
package fr.syvator.app.ui.chat.module.minedex

import kotlinx.coroutines.CoroutineScope

class OnCancelAction(
    private val viewModel: MineDexPatientViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(MineDexAddEvent.OnCancel)
    }
}
