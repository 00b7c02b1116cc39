/*
 * Function object with two behaviors chosen by kind. Kind 0 looks up an element of the captured
 * list. Any other kind invokes the receiver's T when it is set.
 */
package app.ui.sharedfiles

internal class IndexedAccessor : (Any?) -> Any? {
    private val kind: Int
    private val receiver: Any?

    constructor(kind: Int, receiver: Any?) {
        this.kind = kind
        this.receiver = receiver
    }

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Any Number is accepted and truncated, so 2.7 reads index 2; an out-of-range
                // index throws.
                val index = (p1 as Number).toInt()
                // The element is only looked up; the result is always null
                (receiver as List<*>)[index]
                return null
            }
            else -> {
                val packedSize = (p1 as u1.c_2).a
                val called = (receiver as v.x_2).T
                // Nothing is called when T is null.
                called?.invoke()
                return Unit
            }
        }
    }
}
