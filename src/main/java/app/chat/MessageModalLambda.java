/*
 * Captures a MessageModalInPayload, the isMine flag and two Function1 callbacks, and on each
 * invoke calls MessageModal with them and the given Composer, returning Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.MessageModalInPayload;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageModalLambda implements Function2 {
    public final MessageModalInPayload payload;
    public final boolean isMine;
    public final Function1 onFirst;
    public final Function1 onSecond;

    public MessageModalLambda(MessageModalInPayload payload, boolean isMine, Function1 onFirst, Function1 onSecond, int mask) {
        this.payload = payload;
        this.isMine = isMine;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The int handed to MessageModal is always spreadBits(1). changedValue goes through the
        // cast and getClass, so null or a non-Integer throws, but its number is dropped.
        int changed = CodecLogUtils.spreadBits(1);
        MessageModalInPayload payload = this.payload;
        Function1 onFirst = this.onFirst;
        Function1 onSecond = this.onSecond;
        ChatMessageModalsKtKt.MessageModal(payload, isMine, onFirst, onSecond, composer, changed);
        return Unit.INSTANCE;
    }
}
