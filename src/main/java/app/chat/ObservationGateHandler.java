/*
 * Gates an action on whether an observation session is active. With no session it runs the action
 * it receives. With a session it skips that action and, when showRetry is set, toggles observation
 * on the captured message.
 */
package app.chat;

import androidx.compose.runtime.State;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.domain.entities.patient.ObservationSession;
import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ObservationGateHandler implements Function1 {
    public final /* synthetic */ ChatMessageCallbacks chatFragment;
    public final /* synthetic */ ChatMessage message;
    public final /* synthetic */ State sessionState;
    public final /* synthetic */ boolean showRetry;

    public /* synthetic */ ObservationGateHandler(boolean z, ChatMessageCallbacks chatMessageCallbacks, ChatMessage chatMessage, State state) {
        this.showRetry = z;
        this.chatFragment = chatMessageCallbacks;
        this.message = chatMessage;
        this.sessionState = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function0 function0 = (Function0) obj;
        // While a session exists, the passed action never runs, whatever the flag. With showRetry
        // false, the call does nothing.
        if (((ObservationSession) this.sessionState.getValue()) != null) {
            if (this.showRetry) {
                this.chatFragment.getOnToggleObservation().invoke(this.message);
            }
        } else {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
