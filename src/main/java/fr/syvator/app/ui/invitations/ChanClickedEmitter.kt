package fr.syvator.app.ui.invitations

import common.InvitationTarget
import kotlinx.coroutines.CoroutineScope

internal class ChanClickedEmitter(
    private val viewModel: PrilaTorViewModel,
    private val action: InvitationTarget.Chan
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Asks the screen for a bottom sheet carrying the clicked chan target.
        viewModel.channel.emit(
            InvitationDialogEvent.BottomDialog(InvitationBottomSheetPayload(action))
        )
    }
}
