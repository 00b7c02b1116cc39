package app.chat;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import fr.syvator.app.AccountConfigurationEntry;
import fr.syvator.app.ui.chat.ChatInputContentKt;
import kotlin.jvm.functions.Function1;

/**
 * Lets the hand-driven Kotlin lambdas of the chat input (which hold an explicit Composer) call the
 * ChatTextField composable: Kotlin source can't pass a Composer, Java can.
 */
public final class ChatTextFieldCalls {

    private ChatTextFieldCalls() {
    }

    /**
     * minLines 0 stands for ChatTextField's default (one line): the compiled call marks it in the
     * defaults mask, bit 6 for the seventh parameter.
     */
    public static void ChatTextField(TextFieldState textState, AccountConfigurationEntry.ChatInputStyle style,
                                     boolean canWrite, FocusRequester focusRequester, Modifier modifier,
                                     boolean enabled, int minLines, Function1 onFocusChanged,
                                     Composer composer, int changed) {
        int defaults = minLines == 0 ? 1 << 6 : 0;
        ChatInputContentKt.ChatTextField(textState, style, canWrite, focusRequester, modifier, enabled,
                minLines, onFocusChanged, composer, changed, defaults);
    }
}
