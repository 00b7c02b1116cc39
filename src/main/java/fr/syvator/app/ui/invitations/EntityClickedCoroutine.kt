/*
 * Run as a coroutine block, it asks for a bottom dialog by emitting a BottomDialog event that
 * wraps the clicked entity on the view model's channel.
 */
package fr.syvator.app.ui.invitations

import app.ui.form2.ResultValue
import kotlinx.coroutines.CoroutineScope

internal class EntityClickedCoroutine(
    private val viewModel: PrilaTorViewModel,
    private val entity: ResultValue.EntityValue
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.channel.emit(
            InvitationDialogEvent.BottomDialog(InvitationBottomSheetPayload(entity))
        )
    }
}
