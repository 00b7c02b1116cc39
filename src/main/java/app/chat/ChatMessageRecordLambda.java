/*
 * Content lambda that renders AudioRecordExtra for an audio message. It holds the message, its
 * extra data, the audio record data and the onAction callback passed on to AudioRecordExtra. The
 * untyped invoke casts and unboxes. The typed invoke forwards the captured values with the stored
 * mask, bit 0 set.
 */
package app.chat;

import app.util.CodecLogUtils;
import app.util2.Composer;
import fr.syvator.app.domain.entities.IMessage;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatMessageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChatMessageRecordLambda implements Function2 {
    public final ChatMessage message;
    public final IMessage.ExtraData extra;
    public final IMessage.AudioRecordData audio;
    public final Function1 onAction;
    /**
     * Mask captured at construction. Bit 0 is set before spreadBits, so 0 becomes 1.
     */
    public final int changed;

    public ChatMessageRecordLambda(ChatMessage message, IMessage.ExtraData extra, IMessage.AudioRecordData audio, Function1 onAction, int changed) {
        this.message = message;
        this.extra = extra;
        this.audio = audio;
        this.onAction = onAction;
        this.changed = changed;
    }

    @NotNull
    public Object invoke(@NotNull Object composer, @NotNull Object changed) {
        // A composer that is not an app.util2.Composer throws ClassCastException here.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The composer is the only value taken from the current call. The incoming changed value
        // is not used.
        ChatMessageKt.AudioRecordExtra(message, extra, audio, onAction, composer, CodecLogUtils.spreadBits(this.changed | 1));
    }
}
