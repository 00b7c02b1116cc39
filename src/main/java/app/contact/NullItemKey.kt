/*
 * A function that ignores its argument and returns null for any item.
 */
package app.contact

internal object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
