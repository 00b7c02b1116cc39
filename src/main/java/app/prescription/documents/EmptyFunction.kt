/*
 * A function object that accepts any argument and always returns null.
 */
package app.prescription.documents

object EmptyFunction : (Any?) -> Any? {
    override fun invoke(arg0: Any?): Any? = null
}
