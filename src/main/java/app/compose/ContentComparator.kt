/*
 * Declares a pluggable pair of equality and hashing operations for any values.
 */
package app.compose

interface ContentComparator {
    fun isEqual(first: Any?, second: Any?): Boolean

    fun hashOf(value: Any?): Int
}
