/*
 * Natural-order comparator whose reversed() returns c_2, the descending counterpart.
 */
package tk

internal object b_2 : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any?>> = c_2
}
