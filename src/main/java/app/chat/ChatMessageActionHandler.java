/*
 * A one-argument callback that ignores its argument and sends a form event built from a message
 * and its callbacks to whatever handler a mutable state holds at that moment.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import app.ui.form2.FormEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatMessageActionHandler implements Function1 {
    public final /* synthetic */ ChatMessageCallbacks chatFragment;
    public final /* synthetic */ ChatMessage message;
    public final /* synthetic */ MutableState messageState;

    public /* synthetic */ ChatMessageActionHandler(MutableState mutableState, ChatMessageCallbacks chatMessageCallbacks, ChatMessage chatMessage) {
        this.messageState = mutableState;
        this.chatFragment = chatMessageCallbacks;
        this.message = chatMessage;
    }

    /**
     * The handler is read from messageState on every call, not captured once, so changing the
     * state redirects later events. Each event is a FormEvent with code 1 carrying the callbacks
     * and the message.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Function1) this.messageState.getValue()).invoke(new FormEvent(1, this.chatFragment, this.message));
        return Unit.INSTANCE;
    }
}
