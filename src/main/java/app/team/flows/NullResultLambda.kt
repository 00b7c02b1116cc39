/*
 * A single shared function that ignores its argument and always returns null.
 */
package app.team.flows

object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
