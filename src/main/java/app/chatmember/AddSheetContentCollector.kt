/*
 * Feeds an operation outcome to the add sheet: an error writes its message, or empty text, into
 * textState, and a success calls onDone.
 */
package app.chatmember

import androidx.compose.runtime.MutableState
import results.Outcome

internal class AddSheetContentCollector(
  val textState: MutableState<String>,
  val onDone: () -> Unit,
) {

	fun collect(state: Outcome<*>) {
		when (state) {
			is Outcome.OutcomeError -> textState.value = state.error.errorMessage().orEmpty()
			is Outcome.OutcomeSuccess<*> -> onDone()
		}
	}

}
