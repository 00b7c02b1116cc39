package fr.syvator.app.ui.invitations

/**
 * Bound to an PrilaTorViewModel. c() hands a ReloadInvitationDataCoroutine for that view
 * model to kotlinx.coroutines.launch and returns.
 */
class ReloadInvitationDataReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        val viewModel = this.receiver as PrilaTorViewModel
        kotlinx.coroutines.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, ReloadInvitationDataCoroutine(viewModel, null), 3)
        return kotlin.Unit
    }
}
