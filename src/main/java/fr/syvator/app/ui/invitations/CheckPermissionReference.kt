/*
 * Bound callable on a PrilaTorViewModel: calling c() hands a new CheckPermissionContinuation for
 * that view model to od.b_2.g, then returns qk.f0_2.a.
 */
package fr.syvator.app.ui.invitations

class CheckPermissionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : kotlin.jvm.internal.j_2(arity, receiver, owner, name, signature, flags), el.a_2<qk.f0_2> {
    override fun c(): qk.f0_2 {
        // Throws ClassCastException if the bound receiver is not a PrilaTorViewModel.
        val viewModel = receiver as PrilaTorViewModel
        od.b_2.g(
            androidx.lifecycle.c1_2.a(viewModel),
            null,
            CheckPermissionContinuation(viewModel, null),
            3,
        )
        return qk.f0_2.a
    }
}
