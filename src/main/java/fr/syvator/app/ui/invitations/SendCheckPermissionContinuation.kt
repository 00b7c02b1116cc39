package fr.syvator.app.ui.invitations

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "fr.syvator.app.ui.invitations.PrilaTorViewModel\$sendCheckPermissionEffect\$1",
    f = "PrilaTorViewModel.kt",
    l = [1672],
    m = "invokeSuspend",
)
/**
 * Emits a single CheckPermission effect on effectFlow. Label 0 emits, label 1 is the resume, and
 * any other label throws.
 */
class SendCheckPermissionContinuation(
    val viewModel: PrilaTorViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<in kotlin.Unit>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return SendCheckPermissionContinuation(viewModel, completion as kotlin.coroutines.Continuation<Any?>) as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<in kotlin.Unit>): Any? {
        return (create(scope, completion) as SendCheckPermissionContinuation).invokeSuspend(kotlin.Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                kotlin.ResultKt.throwOnFailure(result)
                val effects = viewModel.effectFlow
                val effect = PrilaTorEffect.CheckPermission
                // The label is set to 1 before emitting, so a resumption after suspension finishes
                // instead of emitting again.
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
