package app.chatmember

import androidx.compose.runtime.State
import results.Outcome

/**
 * Effect of the edit bottom sheet: calls [onConfirm] once the observed
 * result is a success.
 */
public class EditSheetEffect(
    private val state: State<Outcome<*>?>,
    private val onConfirm: () -> Unit,
) {
    operator fun invoke() {
        // Calls onConfirm on every invoke while the value is a success, not just the first. Null
        // and other outcomes do nothing.
        if (state.value is Outcome.OutcomeSuccess) {
            onConfirm()
        }
    }
}
