package fr.syvator.app.ui.invitations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * The invitation data reloaded (ReloadInvitationDataReference): the team's current data read once
 * more and handed to the form as its collection does ([StateVisibilityCollector]: the state
 * replaced, the form's groups' visibility evaluated again).
 */
internal class ReloadInvitationDataCoroutine(
    private val viewModel: PrilaTorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StateVisibilityCollector(viewModel).emit(viewModel.invitationData().first())
    }
}
