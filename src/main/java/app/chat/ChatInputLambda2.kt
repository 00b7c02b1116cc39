/*
 * Composable body that draws the chat text field faded by alpha, with focus and editing switched
 * off while state is locked, and passes it a remembered change handler. The handler is an
 * InputChangeLambda built on onSubmit and textState, and recompositions reuse it until either of
 * those changes.
 */
package app.chat

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.input.InputChangeLambda
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.ui.chat.ChatInputCallbacks
import app.chat.ChatTextFieldCalls.ChatTextField

class ChatInputLambda2(
    val state: MicState,
    val controller: androidx.compose.foundation.text.input.TextFieldState,
    val style: AccountConfigurationEntry.ChatInputStyle,
    val isEnabled: Boolean,
    val isBlocked: androidx.compose.ui.focus.FocusRequester,
    val textState: MutableState<InputMode>,
    val onSubmit: ChatInputCallbacks,
) : Function3<Float, Composer, Int, Unit> {

    override fun invoke(alpha: Float, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not settled alpha's change bits (mask 6), the composer compares
        // alpha now: 4 marks it changed and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(alpha)) 4 else 2)
        }
        // When alpha is unchanged and the composer may skip, the previous output is kept.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.alpha(alpha)
            // Focusability and the enabled flag both come from the same lock check on state.
            val focusModifier = modifier.focusable(!state.isLocked())
            val enabled = !state.isLocked()
            composer.startReplaceGroup(2086232319)
            // A new handler is built only when textState or onSubmit changes, or when nothing has
            // been remembered yet.
            val invalid = composer.changed(textState) or composer.changed(onSubmit)
            var onChange = composer.rememberedValue()
            if (invalid || onChange == Composer.Empty) {
                onChange = InputChangeLambda(1, onSubmit, textState)
                composer.updateRememberedValue(onChange)
            }
            composer.endReplaceGroup()
            ChatTextField(
                controller,
                style,
                isEnabled,
                isBlocked,
                focusModifier,
                enabled,
                0,
                onChange as Function1<*, *>,
                composer,
                3072
            )
        }
    }
}
