/*
 * Like the other toggle, each call inverts flagState and then sets p to true.
 */
package app.chat

import androidx.compose.runtime.MutableState

class ToggleFlagAltAction(
	val flagState: MutableState<Boolean>,
	val measureRequest: q3.n_2,
) : Function0<Unit> {
	override fun invoke() {
		flagState.value = !flagState.value
		measureRequest.p = true
	}
}
