/*
 * Descending comparator that swaps its arguments; reversed() returns b_2, restoring natural order.
 */
package tk

internal object c_2 : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = b_2
}
