/*
 * Handles three kinds of incoming value, chosen by caseId. A boolean toggle reports a pack item's
 * slug. PIN text updates a string state and may fire an unlock. A layout size is split into two
 * float states. Callback and state are untyped and cast per case, so each caseId needs matching
 * argument types.
 */
package app.prescription.documents

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import fr.syvator.app.ui.lock.UnlockEvent

class MultiValueHandler(private val caseId: Int, private val callback: Any?, private val state: Any?) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Builds the PIN-entry handler, which is fixed to case 1.
     */
    constructor(state: MutableState<String>, callback: (UnlockEvent) -> kotlin.Unit) : this(1, callback, state)

    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> {
                // The boolean is only cast, never read, so every toggle reports the same slug.
                p as Boolean
                val slug = (state as RxSelDocsPackTabState.PackItem).slug
                (callback as (kotlin.String) -> kotlin.Unit)(slug)
                return kotlin.Unit
            }
            1 -> {
                val s = p as String
                val value = state as MutableState<String>
                value.value = s
                // A complete four digit code triggers the unlock.
                if (s.length == 4) {
                    val unlock = UnlockEvent.Unlock(value.value)
                    (callback as (UnlockEvent) -> kotlin.Unit)(unlock)
                }
                return kotlin.Unit
            }
            else -> {
                val size = p as IntSize
                // Subtracts 96 (48 twice) from the height. For an 800-pixel-tall size, 704 goes
                // into the callback state, and the full width goes into the other state.
                val height = size.height - 48.0f * 2
                (callback as MutableFloatState).floatValue = height
                val width = size.width.toFloat()
                (state as MutableFloatState).floatValue = width
                return kotlin.Unit
            }
        }
    }
}
