/*
 * Every case returns null whatever the argument, so FIRST, SECOND and THIRD differ only in their
 * caseId.
 */
package app.chat

class NullReturnLambda(private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = when (caseId) {
        0 -> {
            null
        }

        1 -> {
            null
        }

        else -> null
    }

    companion object {
        val FIRST = NullReturnLambda(0)
        val SECOND = NullReturnLambda(1)
        val THIRD = NullReturnLambda(2)
    }
}
