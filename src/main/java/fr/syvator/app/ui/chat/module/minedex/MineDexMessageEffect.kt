/*
 * Forwards a pending message to the view model as the chosen doctor, then clears it so each
 * message is handled once.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.MutableState

internal fun MineDexMessageEffect(
    message: MutableState<String?>,
    viewModel: MineDexAddPatientViewModel,
) {
    (message.value)?.let {
        viewModel.handleEvent(MineDexFormEvent.SetDoctor(it))
        message.value = null
    }
}
