/*
 * Each call, given an Offset, reads a Function1 from a MutableState and invokes it with a new
 * ShareActionSupplier built from code 2, the message callbacks and the message, then returns Unit.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import app.support.ShareActionSupplier;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MessageActionLambda implements Function1 {
    public final MutableState stateHolder;
    public final ChatMessageCallbacks chatState;
    public final ChatMessage message;

    public MessageActionLambda(MutableState stateHolder, ChatMessageCallbacks chatState, ChatMessage message) {
        this.stateHolder = stateHolder;
        this.chatState = chatState;
        this.message = message;
    }

    /**
     * The state's current value is read on each call and must be a Function1, so replacing that
     * value changes which handler receives the supplier.
     */
    @Override
    public final Object invoke(Object value) {
        // The argument must be a androidx.compose.ui.geometry.Offset or the cast throws ClassCastException.
        androidx.compose.ui.geometry.Offset geometry = (androidx.compose.ui.geometry.Offset) value;
        ((Function1) stateHolder.getValue()).invoke(new ShareActionSupplier(2, chatState, message));
        return Unit.INSTANCE;
    }
}
