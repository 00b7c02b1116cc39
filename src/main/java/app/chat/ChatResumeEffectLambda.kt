/*
 * A one-argument function whose branch is chosen by index: 0 wraps a lifecycle resume/pause scope
 * and the callback into a ChatResumeEffectResult, while other indices may raise the callback's
 * flag and return Unit.
 */
package app.chat

import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.chat.BoolState as DismissCallback
import app.chat.DismissCallback as ChatResumeEffectResult

class ChatResumeEffectLambda(private val callback: DismissCallback, private val index: Int) :
    Function1<Any?, Any> {
    override fun invoke(o: Any?): Any = when (index) {
        0 -> {
            val scope = o as LifecycleResumePauseEffectScope
            ChatResumeEffectResult(scope, callback)
        }

        else -> {
            // A null value or a nonzero offset leaves the flag unchanged.
            val receiver1 = (o as IntOffset?)
            // Only an exact (0, 0) offset sets the flag, and this code never resets it.
            if (receiver1 != null && receiver1.x == 0 && receiver1.y == 0) {
                callback.state.value = true
            }
            Unit
        }
    }
}
