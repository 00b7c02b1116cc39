/*
 * Captures a chat message, a Modifier, a date display mode, a click callback and change flags, and
 * on each invoke calls MessageDate with them and the given Composer, returning Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.CodecLogUtils;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.domain.entities.chat.ChatMessageDateDisplayMode;
import fr.syvator.app.ui.chat.ChatMessageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatMessageDateLambda implements Function2 {
    public final ChatMessage message;
    public final Modifier modifierHolder;
    public final ChatMessageDateDisplayMode dateDisplayMode;
    public final Function1 onClick;
    /**
     * ORed with 1 and then passed to spreadBits on every invoke, so a stored 0 still yields
     * spreadBits(1), the same input the lambdas with a constant use.
     */
    public final int changedFlags;

    public ChatMessageDateLambda(ChatMessage message, Modifier modifierHolder, ChatMessageDateDisplayMode dateDisplayMode, Function1 onClick, int changedFlags) {
        this.message = message;
        this.modifierHolder = modifierHolder;
        this.dateDisplayMode = dateDisplayMode;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // changedValue must be a non-null Integer because the cast and getClass throw otherwise,
        // and the value itself is discarded.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        int changed = CodecLogUtils.spreadBits(changedFlags | 1);
        ChatMessage message = this.message;
        ChatMessageDateDisplayMode dateDisplayMode = this.dateDisplayMode;
        Function1 onClick = this.onClick;
        ChatMessageKt.MessageDate(message, modifierHolder, dateDisplayMode, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
