/*
 * Stateless function that returns null for every input.
 */
package app.support

object NullInvokeLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
