/*
 * Coroutine body that emits PrilaTorEffect.OpenSearchEntity, built from the entity held in the
 * ref, into the view model's effectFlow and then finishes; label records whether that emit has
 * already started.
 */
package fr.syvator.app.ui.invitations

import fr.syvator.app.ui.search.EntitySearchSource

@wk.e_2(
    c = "fr.syvator.app.ui.invitations.PrilaTorViewModel\$onSearchEntityClicked\$1",
    f = "PrilaTorViewModel.kt",
    l = [1524],
    m = "invokeSuspend",
)
class SearchEntityClickedContinuation(
    val viewModel: PrilaTorViewModel,
    val entity: kotlin.jvm.internal.e0_2<EntitySearchSource.Entity>,
    completion: uk.e_2<Any?>?,
) : wk.i(2, completion), el.p_2<fo.d0_2, uk.e_2<in qk.f0_2>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: uk.e_2<*>): uk.e_2<qk.f0_2> {
        return SearchEntityClickedContinuation(viewModel, entity, completion as uk.e_2<Any?>) as uk.e_2<qk.f0_2>
    }

    override fun invoke(scope: fo.d0_2, completion: uk.e_2<in qk.f0_2>): Any? {
        // Each invoke builds a fresh copy through create, so every run starts at label 0.
        return (create(scope, completion) as SearchEntityClickedContinuation).invokeSuspend(qk.f0_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = vk.a_2.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                qk.r_2.b(result)
                val effects = viewModel.effectFlow
                // entity.m is read when this branch runs, not when the continuation is built, so a
                // later change to the ref is seen.
                val effect = PrilaTorEffect.OpenSearchEntity(entity.m)
                // label becomes 1 before emit, so if emit suspends, resuming enters branch 1 and
                // the effect is not sent twice.
                this.label = 1
                if (effects.emit(effect, this) === suspended) {
                    return suspended
                }
            }
            1 -> qk.r_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return qk.f0_2.a
    }
}
