package fr.syvator.app.ui.invitations

class CheckPermissionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function0<Any?> {
    /**
     * Builds a new CheckPermissionContinuation on each call and returns without waiting for it, so
     * repeated calls start separate runs.
     */
    override fun invoke(): Any? {
        val viewModel = receiver as PrilaTorViewModel
        kotlinx.coroutines.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
            null,
            CheckPermissionContinuation(viewModel, null),
            3,
        )
        return kotlin.Unit
    }
}
