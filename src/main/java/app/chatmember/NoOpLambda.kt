package app.chatmember

import kotlin.jvm.internal.Lambda

/**
 * Function lambda that ignores its argument and returns null.
 * Equivalent to `{ _ -> null }` in source code.
 */
public class NoOpLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    public companion object Companion {
        /**
         * Shared instance of arity 1. invoke returns null for any argument.
         */
        public val NO_OP: NoOpLambda = NoOpLambda(1)
    }
}
