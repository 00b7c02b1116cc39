package app.chat

class ChatResumeEffectLambda(private val callback: DismissCallback, private val index: Int) :
    Function1<Any?, Any> {
    override fun invoke(o: Any?): Any = when (index) {
        0 -> {
            val scope = o as r5.j_2
            ChatResumeEffectResult(scope, callback)
        }

        else -> {
            // A null value or a nonzero a leaves isHidden unchanged.
            val receiver1 = (o as k3.h_2?)
            if (receiver1 != null && receiver1.a == 0L) {
                callback.isHidden.value = true
            }
            Unit
        }
    }
}
