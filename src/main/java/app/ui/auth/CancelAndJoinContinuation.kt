package app.ui.auth

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds cancelAndJoin's state across suspension; each resume calls that method again with this
 * same object.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
class CancelAndJoinContinuation(
    @JvmField val syncExecutor: AuthSyncExecutor,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {
    @JvmField var executor: AuthSyncExecutor? = null

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the executor that this call resumes a suspended one.
        label = label or Int.MIN_VALUE
        return syncExecutor.cancelAndJoin(this)
    }
}
