/*
 * Singleton function that ignores its argument and always returns null.
 */
package app.prescription.documents

object NullResultFunction : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
                    return null
    }
}
