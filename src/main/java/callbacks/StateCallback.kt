package callbacks

import androidx.compose.runtime.MutableState

/** Sets [state] to whether [value] is 1 (the partner page's skip button: 1, the page shown over its loading cover). */
class StateCallback(private val state: MutableState<Boolean>, private val value: Int) : () -> Unit {
    override fun invoke() {
        state.value = value == 1
    }
}
