/*
 * A suspending action that asks for the picture modal by sending ShowPictureModal on the view
 * model's event channel.
 */
package fr.syvator.app.ui.chat.module.minedex

import kotlinx.coroutines.CoroutineScope

class RememberFormAction(
    private val viewModel: MineDexPatientViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(MineDexAddEvent.ShowPictureModal)
    }
}
