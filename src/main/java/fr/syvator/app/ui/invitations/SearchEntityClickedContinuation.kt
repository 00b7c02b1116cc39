package fr.syvator.app.ui.invitations

import fr.syvator.app.ui.search.EntitySearchSource

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "fr.syvator.app.ui.invitations.PrilaTorViewModel\$onSearchEntityClicked\$1",
    f = "PrilaTorViewModel.kt",
    l = [1524],
    m = "invokeSuspend",
)
/**
 * Emits one OpenSearchEntity effect for the clicked entity. Label 0 runs the emit, and label 1 is
 * the resume after a suspended emit.
 */
class SearchEntityClickedContinuation(
    val viewModel: PrilaTorViewModel,
    val entity: kotlin.jvm.internal.Ref.ObjectRef<EntitySearchSource.Entity>,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<in kotlin.Unit>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return SearchEntityClickedContinuation(viewModel, entity, completion as kotlin.coroutines.Continuation<Any?>) as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<in kotlin.Unit>): Any? {
        return (create(scope, completion) as SearchEntityClickedContinuation).invokeSuspend(kotlin.Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                kotlin.ResultKt.throwOnFailure(result)
                val effects = viewModel.effectFlow
                val effect = PrilaTorEffect.OpenSearchEntity(entity.m)
                // The label is set before emitting, so a resumption after suspension goes to
                // branch 1 instead of emitting twice.
                this.label = 1
                if (effects.emit(effect, this) === suspended) {
                    return suspended
                }
            }
            1 -> kotlin.ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return kotlin.Unit
    }
}
