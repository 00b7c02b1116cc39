/*
 * Wraps a form update: the error state is cleared first, and the form payload is then copied with
 * loading set to true.
 */
package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.dsl.form

internal class PrilaTorFunction(private val receiver: PrilaTorViewModel): (PrilaTorViewModel.FormAction)-> Any{
    override fun invoke(action: PrilaTorViewModel.FormAction): Any {
        return receiver.form { payload ->
            receiver.dispatch(PrilaTorViewModel.FormAction.ErrorState(errorMessageId = null, null))
            payload.copy(
                loading = true
            )
        }
    }

}
