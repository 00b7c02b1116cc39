/*
 * Stores every argument of one ChatMessageContent call, among them the message, an
 * AudioRecordStateCache, the message callbacks, a reply callback, the date display mode and two
 * booleans. Each time invoke runs with a Composer it makes that call and returns Unit. The stored
 * changedFlags pass through spreadBits with bit 0 set, while defaultFlags reach the call
 * unchanged.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.provider.ShimmerParams;
import app.util.CodecLogUtils;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.domain.entities.chat.ChatMessageDateDisplayMode;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import fr.syvator.app.ui.chat.ChatMessageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatMessageBubbleLambda2 implements Function2 {
    public final ChatMessage message;
    public final AudioRecordStateCache audioRecordStateCache;
    public final ChatMessageCallbacks callbacks;
    public final Function1 onReply;
    public final c1.v3_2 messageState;
    public final Modifier.a_2 modifierHolder;
    public final ChatMessageDateDisplayMode dateDisplayMode;
    public final boolean showDate;
    public final boolean isGrouped;
    public final ShimmerParams attachmentState;
    /**
     * ORed with 1 before spreadBits, so the call always sees the low bit set whatever value is
     * stored here, for example 4 becomes 5.
     */
    public final int changedFlags;
    /**
     * Handed to ChatMessageContent as the last argument exactly as stored, without the OR or
     * spreadBits step applied to changedFlags.
     */
    public final int defaultFlags;

    public ChatMessageBubbleLambda2(ChatMessage message, AudioRecordStateCache audioRecordStateCache, ChatMessageCallbacks callbacks, Function1 onReply, c1.v3_2 messageState, Modifier.a_2 modifierHolder, ChatMessageDateDisplayMode dateDisplayMode, boolean showDate, boolean isGrouped, ShimmerParams attachmentState, int changedFlags, int defaultFlags) {
        this.message = message;
        this.audioRecordStateCache = audioRecordStateCache;
        this.callbacks = callbacks;
        this.onReply = onReply;
        this.messageState = messageState;
        this.modifierHolder = modifierHolder;
        this.dateDisplayMode = dateDisplayMode;
        this.showDate = showDate;
        this.isGrouped = isGrouped;
        this.attachmentState = attachmentState;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        int changed = CodecLogUtils.spreadBits(changedFlags | 1);
        ChatMessage message = this.message;
        ChatMessageCallbacks callbacks = this.callbacks;
        ShimmerParams attachmentState = this.attachmentState;
        int defaultFlags = this.defaultFlags;
        ChatMessageKt.ChatMessageContent(message, audioRecordStateCache, callbacks, onReply, messageState, modifierHolder, dateDisplayMode, showDate, isGrouped, attachmentState, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
