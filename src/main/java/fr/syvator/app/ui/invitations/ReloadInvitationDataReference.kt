package fr.syvator.app.ui.invitations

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
) : kotlin.jvm.internal.j_2(arity, receiver, owner, name, signature, flags), el.a_2<Any?> {

    override fun c(): Any? {
        val viewModel = this.receiver as PrilaTorViewModel
        od.b_2.g(androidx.lifecycle.c1_2.a(viewModel), null, ReloadInvitationDataCoroutine(viewModel, null), 3)
        return qk.f0_2.a
    }
}
