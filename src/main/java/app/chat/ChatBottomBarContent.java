/*
 * Captures one message action type and its click callback, and draws the action row composable
 * with them whenever Compose calls it with a composer.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import app.util.CodecLogUtils;

public final class ChatBottomBarContent implements Function2 {
    public final /* synthetic */ MessageActionType chatBottomBar;
    public final /* synthetic */ Function1 onClick;

    public /* synthetic */ ChatBottomBarContent(MessageActionType messageActionType, Function1 function1, int i) {
        this.chatBottomBar = messageActionType;
        this.onClick = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        MessageActionType messageActionType = this.chatBottomBar;
        Function1 function1 = this.onClick;
        // The integer argument is read and then dropped. The fixed value spreadBits(1) is passed
        // in its place.
        ChatMessageModalsKtKt.ActionRow(messageActionType, function1, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
