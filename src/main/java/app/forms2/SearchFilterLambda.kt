package app.forms2

import app.transfer.ProgressListener

/**
 * A callback picked by [kind]. Kind 5 is the end of a stream writer's copy
 * (`app.storage.InputStreamWriter`, the `onComplete` of its `ProgressSource`): [captured] is the
 * writer's [ProgressListener], told that the copy is complete; the byte count is not passed on.
 */
class SearchFilterLambda(
    val kind: Int,
    val captured: Any?,
) : (Long) -> Unit {

    override fun invoke(bytesRead: Long) {
        when (kind) {
            5 -> (captured as ProgressListener).onComplete()
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
