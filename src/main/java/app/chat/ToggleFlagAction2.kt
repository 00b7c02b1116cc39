/*
 * Each call flips the boolean state and then sets p to true.
 */
package app.chat

import androidx.compose.runtime.MutableState

class ToggleFlagAction2(
	val flagState: MutableState<Boolean>,
	val measureRequest: q3.n_2,
) : Function0<Unit> {
	override fun invoke() {
		flagState.value = !flagState.value
		measureRequest.p = true
	}
}
