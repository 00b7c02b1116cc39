/*
 * Run as a coroutine block, it asks for a bottom dialog by emitting a BottomDialog event that
 * wraps the chosen value on the view model's channel.
 */
package fr.syvator.app.ui.invitations

import app.ui.form2.ResultValue
import kotlinx.coroutines.CoroutineScope

internal class ChanClickedEmitter(
    private val viewModel: PrilaTorViewModel,
    private val action: ResultValue.ChanValue
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.channel.emit(
            InvitationDialogEvent.BottomDialog(InvitationBottomSheetPayload(action))
        )
    }
}
