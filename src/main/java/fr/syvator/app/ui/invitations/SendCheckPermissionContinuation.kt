/*
 * Coroutine body that emits PrilaTorEffect.CheckPermission into the view model's effectFlow once
 * and then finishes; it works like SearchEntityClickedContinuation but carries no entity.
 */
package fr.syvator.app.ui.invitations

@wk.e_2(
    c = "fr.syvator.app.ui.invitations.PrilaTorViewModel\$sendCheckPermissionEffect\$1",
    f = "PrilaTorViewModel.kt",
    l = [1672],
    m = "invokeSuspend",
)
class SendCheckPermissionContinuation(
    val viewModel: PrilaTorViewModel,
    completion: uk.e_2<Any?>?,
) : wk.i(2, completion), el.p_2<fo.d0_2, uk.e_2<in qk.f0_2>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: uk.e_2<*>): uk.e_2<qk.f0_2> {
        return SendCheckPermissionContinuation(viewModel, completion as uk.e_2<Any?>) as uk.e_2<qk.f0_2>
    }

    override fun invoke(scope: fo.d0_2, completion: uk.e_2<in qk.f0_2>): Any? {
        // invoke makes a fresh copy through create, so each run begins at label 0 and emits once.
        return (create(scope, completion) as SendCheckPermissionContinuation).invokeSuspend(qk.f0_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = vk.a_2.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                qk.r_2.b(result)
                val effects = viewModel.effectFlow
                val effect = PrilaTorEffect.CheckPermission
                // Setting label to 1 before emit means a suspended emit resumes into branch 1
                // instead of emitting again.
                this.label = 1
                if (effects.emit(effect, this) === suspended) {
                    return suspended
                }
            }
            // This is the resume path after a suspended emit: only the result is checked, and
            // nothing is sent again.
            1 -> qk.r_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return qk.f0_2.a
    }
}
