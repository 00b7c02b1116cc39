/*
 * A single shared function that ignores its argument and always returns null.
 */
package module

@Suppress("UNCHECKED_CAST")
private class NoOpLambda private constructor() : Function1<Any?, Nothing?> {
    companion object {
        val instance = NoOpLambda()
    }

    override fun invoke(p1: Any?): Nothing? = null
}
