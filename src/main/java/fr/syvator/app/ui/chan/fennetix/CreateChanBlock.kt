package fr.syvator.app.ui.chan.fennetix

import fr.syvator.app.domain.entities.chan.FenneTixRequest
import kotlinx.coroutines.CoroutineScope

/**
 * The block that the wizard's submit (SubmitFenneTixAction) launches in the view model's scope:
 * the chan of [request] created ([createChan]), with [chanRequest]'s module after it when there is
 * one.
 */
internal class CreateChanContinuation(
    private val viewModel: FenneTixViewModel,
    private val request: FenneTixRequest,
    private val chanRequest: FenneTixViewModel.ChanRequest?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.createChan(request, chanRequest)
    }
}
