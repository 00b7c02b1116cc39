/*
 * Lambda that picks its action by kind, with first and second holding the captured values that
 * each branch casts.
 */
package app.prescription.documents

import yn.b_2
import z0.ce_2

class IndexedActionLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val index = (p1 as Number).toInt()
            (first as MultiLambda).invoke(index, (second as b_2<*>)[index])
        }
        else -> {
            // Calls the captured function only when c() returns false.
            if (!(first as ce_2).c()) {
                (second as Function0<*>)()
            }
            Unit
        }
    }
}
