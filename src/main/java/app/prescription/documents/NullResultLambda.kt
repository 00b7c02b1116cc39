/*
 * Singleton whose invoke discards the argument and returns null on every call.
 */
package app.prescription.documents

object NullResultLambda : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
                    return null
    }
}
