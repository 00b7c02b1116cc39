/*
 * Content lambda that replays a PollMessage.PollCard call with the captured extra data, message,
 * dismiss action and selection callback. The untyped invoke casts the composer, unboxes the mask
 * and hands them to the typed invoke. The typed invoke uses the stored mask rather than the one
 * passed in.
 */
package app.chat;

import app.util.CodecLogUtils;
import app.util2.Composer;
import fr.syvator.app.domain.entities.IMessage;
import fr.syvator.app.domain.entities.chat.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChatMessageMediaLambda implements Function2 {
    public final IMessage.ExtraData extra;
    public final ChatMessage message;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    /**
     * Mask from the creating call. invoke ORs in 1 before spreadBits, so 2 becomes 3.
     */
    public final int changed;

    public ChatMessageMediaLambda(IMessage.ExtraData extra, ChatMessage message, Function0 onDismiss, Function1 onSelect, int changed) {
        this.extra = extra;
        this.message = message;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @NotNull
    public Object invoke(@NotNull Object composer, @NotNull Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // onDismiss takes no argument and onSelect takes one. Both reach PollCard unchanged,
        // followed by the current composer.
        PollMessage.PollCard(extra, message, onDismiss, onSelect, composer, CodecLogUtils.spreadBits(this.changed | 1));
    }
}
