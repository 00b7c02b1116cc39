/*
 * Holds the suspended state of an executeAuthSync call. Its fields keep the executor, the block,
 * the last result and the resume label. On resume, it stores the result, marks the label and calls
 * executeAuthSync again with null and this frame.
 */
package app.ui.auth

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
class ExecuteAuthSyncContinuation(
    @JvmField val syncExecutor: AuthSyncExecutor,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {
    @JvmField var executor: AuthSyncExecutor? = null

    @JvmField var block: Function1<*, *>? = null

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the executor that this call resumes a suspended one.
        label = label or Int.MIN_VALUE
        return syncExecutor.executeAuthSync(null, this)
    }
}
