/*
 * Keeps the arguments of one ObservationMessageContainer call, passes them in the stored order
 * with the given Composer on each invoke, and returns Unit. The arguments are the message, an
 * AudioRecordStateCache, an ObservationSession, a Modifier, the isMine and isGrouped flags, the
 * message callbacks and two Function1 callbacks.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.CodecLogUtils;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.domain.entities.patient.ObservationSession;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import fr.syvator.app.ui.chat.ChatMessageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatObservationLambda implements Function2 {
    public final ChatMessage message;
    public final AudioRecordStateCache actions;
    public final ObservationSession observationSession;
    public final c1.v3_2 messageState;
    public final Modifier modifierHolder;
    public final boolean isMine;
    public final boolean isGrouped;
    /**
     * These ChatMessageCallbacks are stored as chatState and passed eighth, after the two booleans
     * and before onFirst and onSecond, matching the container's parameter order.
     */
    public final ChatMessageCallbacks chatState;
    public final Function1 onFirst;
    public final Function1 onSecond;

    public ChatObservationLambda(ChatMessage message, AudioRecordStateCache actions, ObservationSession observationSession, c1.v3_2 messageState, Modifier modifierHolder, boolean isMine, boolean isGrouped, ChatMessageCallbacks chatState, Function1 onFirst, Function1 onSecond, int flags) {
        this.message = message;
        this.actions = actions;
        this.observationSession = observationSession;
        this.messageState = messageState;
        this.modifierHolder = modifierHolder;
        this.isMine = isMine;
        this.isGrouped = isGrouped;
        this.chatState = chatState;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The int given to the container is always spreadBits(1), whatever changedValue holds,
        // though changedValue must still be a non-null Integer or the cast or getClass throws.
        int changed = CodecLogUtils.spreadBits(1);
        ChatMessage message = this.message;
        ChatMessageCallbacks chatState = this.chatState;
        Function1 onFirst = this.onFirst;
        Function1 onSecond = this.onSecond;
        ChatMessageKt.ObservationMessageContainer(message, actions, observationSession, messageState, modifierHolder, isMine, isGrouped, chatState, onFirst, onSecond, composer, changed);
        return Unit.INSTANCE;
    }
}
