/*
 * A pointer-position handler for a message. It shifts the tap position by a stored offset and
 * hit-tests it, and on a miss sends an action that carries a second callback and the message.
 */
package app.chat;

import app.geometry.PackedOffsetsKt;
import app.ui.compose.ActionLambda;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnreadMessageChecker implements Function1 {
    public final /* synthetic */ long $slackTop;
    public final /* synthetic */ Function1 hitTest;
    public final /* synthetic */ Function1 onAfter;
    public final /* synthetic */ Function1 onBefore;
    public final /* synthetic */ ChatMessage state;

    public /* synthetic */ UnreadMessageChecker(long j, Function1 function1, Function1 function12, Function1 function13, ChatMessage chatMessage) {
        this.$slackTop = j;
        this.hitTest = function1;
        this.onAfter = function12;
        this.onBefore = function13;
        this.state = chatMessage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The stored packed offset is subtracted from the tap position before boxOffset converts
        // it for hitTest.
        long offset = PackedOffsetsKt.minusOffset(((androidx.compose.ui.geometry.Offset) obj).getPackedValue(), this.$slackTop);
        // Only a miss, where hitTest returns false, starts work. A hit returns Unit and does
        // nothing.
        if (!((Boolean) this.hitTest.invoke(PackedOffsetsKt.boxOffset(offset))).booleanValue()) {
            // onBefore is not called here. It goes with the message into an action with code 1,
            // and onAfter receives that action.
            this.onAfter.invoke(new ActionLambda(1, this.onBefore, this.state));
        }
        return Unit.INSTANCE;
    }
}
