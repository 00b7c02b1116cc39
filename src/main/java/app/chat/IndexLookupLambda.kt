package app.chat

import kotlin.jvm.internal.Lambda

/**
 * Content-type lambda for lazy list items: reads the item at the given index and yields null.
 */
class IndexLookupLambda(val owner: Lambda<*>, val items: List<Any?>, val caseIndex: Int) :
    Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Both cases are identical. The lookup throws on an out-of-range index, and the result is
     * always null.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            items.get((p1 as Number).toInt())
            null
        }
        else -> {
            items.get((p1 as Number).toInt())
            null
        }
    }
}
