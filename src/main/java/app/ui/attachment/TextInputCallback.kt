package app.ui.attachment

import androidx.compose.runtime.MutableState

/**
 * Stores the received text and makes the dialog visible.
 */
internal class TextInputCallback(
    private val textState: MutableState<String?>,
    private val visibleState: MutableState<Boolean>,
) : (String?) -> Unit {
    /**
     * Text is stored before visibility, so the alert shows with its message.
     */
    override fun invoke(it: String?) {
        textState.value = it
        visibleState.value = true
    }
}
