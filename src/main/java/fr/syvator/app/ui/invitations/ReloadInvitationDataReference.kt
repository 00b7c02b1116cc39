package fr.syvator.app.ui.invitations

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Bound to an PrilaTorViewModel. c() hands a ReloadInvitationDataCoroutine for that view
 * model to od.b_2.g and returns.
 */
class ReloadInvitationDataReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        val viewModel = this.receiver as PrilaTorViewModel
        viewModel.viewModelScope.launch(block = ReloadInvitationDataCoroutine(viewModel, null))
        return Unit
    }
}
