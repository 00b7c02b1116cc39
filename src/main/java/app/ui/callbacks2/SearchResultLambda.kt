/*
 * Implements one Function1 dispatched by label over two stored values. Label 0 mirrors focus into
 * a state flag. Label 1 stores a typed code and submits it once four characters are present. Other
 * labels react to player commands by selecting a search result message.
 */
package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.PlayerCommand
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment

/**
 * Focus, code entry and search result lambda dispatcher for mixed callback call sites.
 */
class SearchResultLambda(
    val label: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (label) {
            0 -> {
                val focusState = p1 as FocusState
                val isFocused = first as MutableState<Boolean>

                // State is written only on change, and gaining focus also clears the flag in
                // second. For example, going from unfocused to focused sets first to true and
                // second to false, and losing focus leaves second as it was.
                if (isFocused.value != focusState.isFocused) {
                    isFocused.value = focusState.isFocused
                    if (isFocused.value) {
                        (second as MutableState<Boolean>).value = false
                    }
                }
                Unit
            }
            1 -> {
                val code = p1 as String
                (first as MutableState<String>).value = code
                // The code is stored on every change but forwarded only at exactly four
                // characters, so three or five characters never submit.
                if (code.length == 4) {
                    (second as (String) -> Unit).invoke(code)
                }
                Unit
            }
            else -> {

                // Pause, Play and SetPosition all select the stored message in the fragment, and
                // Release does nothing.
                when (p1 as PlayerCommand) {
                    is PlayerCommand.Pause,
                    is PlayerCommand.Play,
                    is PlayerCommand.SetPosition -> (first as ChatSearchMessageFragment).selectMessageTarget(
                        second as ChatMessage
                    )

                    PlayerCommand.Release -> Unit
                }
            }
        }
    }
}
