/*
 * Holds the arguments of a ChatSendButton call (the send callback, textStyle, the enabled and
 * focused flags and a stored int) and makes that call with the given Composer on each invoke,
 * returning Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatInputLambda3 implements Function2 {
    public final Function0 onSend;
    public final a2.b_2 textStyle;
    public final boolean isEnabled;
    public final boolean isFocused;
    public final int changedFlags;

    public ChatInputLambda3(Function0 onSend, a2.b_2 textStyle, boolean isEnabled, boolean isFocused, int mask, int changedFlags) {
        this.onSend = onSend;
        this.textStyle = textStyle;
        this.isEnabled = isEnabled;
        this.isFocused = isFocused;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        int changed = CodecLogUtils.spreadBits(1);
        boolean isFocused = this.isFocused;
        int changedFlags = this.changedFlags;
        // Two ints reach ChatSendButton: the one from spreadBits(1), which ignores changedValue,
        // and the stored changedFlags, passed on as given without going through spreadBits.
        ChatInputKt2.ChatSendButton(onSend, textStyle, isEnabled, isFocused, composer, changed, changedFlags);
        return Unit.INSTANCE;
    }
}
