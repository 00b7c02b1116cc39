/*
 * Captures a ChatInputStyle, a change callback and an int of flags, and on each invoke renders
 * ChatInputSurface with them and the passed Composer, returning Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.util.CodecLogUtils;
import fr.syvator.app.AccountConfigurationEntry;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatInputStyleLambda implements Function2 {
    public final AccountConfigurationEntry.ChatInputStyle style;
    public final Function1 onChange;
    public final int changedFlags;

    public ChatInputStyleLambda(AccountConfigurationEntry.ChatInputStyle style, Function1 onChange, int changedFlags) {
        this.style = style;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The stored changedFlags feed spreadBits with the low bit forced on, so flags 6, for
        // example, become 7 before spreading. changedValue is unboxed but its number is not passed
        // on.
        int changed = CodecLogUtils.spreadBits(changedFlags | 1);
        ChatInputKt2.ChatInputSurface(style, onChange, composer, changed);
        return Unit.INSTANCE;
    }
}
