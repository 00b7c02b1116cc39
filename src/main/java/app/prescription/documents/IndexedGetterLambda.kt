package app.prescription.documents

import kotlinx.collections.immutable.ImmutableList

class IndexedGetterLambda(val list: ImmutableList<*>) : (Any?) -> Any? {
    // Reads the item at the given index; the result is always null.
    override fun invoke(p1: Any?): Unit? {
        // p1 must be a Number, and toInt truncates fractions, so 2.9 reads index 2.
        list[(p1 as Number).toInt()]
        return null
    }
}
