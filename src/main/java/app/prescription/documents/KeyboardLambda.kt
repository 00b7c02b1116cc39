/*
 * Holds one callback whose meaning is fixed by which constructor built it: each constructor sets
 * caseIndex and stores its arguments in arg, onComplete and state, reusing those fields for
 * different types. invoke casts them back according to caseIndex.
 */
package app.prescription.documents

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks

/**
 * Case 0: keyboard action forwarding both search texts to the callbacks.
 * Case 1: six-character code input that completes once the code is full.
 */
class KeyboardLambda : Function1<Any?, Any?> {
    val caseIndex: Int

    val arg: Any?

    val onComplete: Any?

    val state: MutableState<*>

    constructor(state: MutableState<*>, onComplete: Function1<String, Any?>, focusManager: FocusManager) {
        caseIndex = 1
        this.arg = focusManager
        this.onComplete = onComplete
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val callbacks = arg as SelectDocumentsCallbacks
            // Both texts are read at call time, so the callback gets the fields' current contents;
            // in this case onComplete holds the second text state, not a function.
            val from = (state.value as TextFieldValue).text
            val to = ((onComplete as MutableState<*>).value as TextFieldValue).text
            callbacks.onNextClicked.invoke(from, to)
            Unit
        }

        else -> {
            val qrCode = p1 as String
            val length = qrCode.length
            // Input longer than six characters is dropped and completion fires only when the
            // stored code is exactly six long, e.g. typing the sixth character clears focus and
            // passes the code to onComplete, while seven characters change nothing.
            if (length <= 6) {
                (state as MutableState<String>).value = qrCode
            }
            if (length <= 6 && (state.value as String).length == 6) {
                (arg as FocusManager).clearFocus(false)
                (onComplete as Function1<String, Any?>).invoke(qrCode)
            }
            Unit
        }
    }

    constructor(callbacks: SelectDocumentsCallbacks, state: MutableState<*>, secondState: MutableState<*>) {
        caseIndex = 0
        this.arg = callbacks
        this.state = state
        this.onComplete = secondState
    }
}
