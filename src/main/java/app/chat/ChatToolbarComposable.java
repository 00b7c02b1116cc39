/*
 * Holds a string resource, an enabled flag and a click callback, and draws the chat message row
 * composable with them whenever Compose calls it.
 */
package app.chat;

import androidx.compose.runtime.Composer;

import app.text.StringResource;
import app.util.CodecLogUtils;
import fr.syvator.app.ui.chat.ChatInputKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatToolbarComposable implements Function2 {
    public final /* synthetic */ StringResource message;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function0 onClick;

    public /* synthetic */ ChatToolbarComposable(StringResource message, boolean z, Function0 onClick, int i) {
        this.message = message;
        this.enabled = z;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Passes the message, enabled and onClick in their stored order. The flags come from
        // spreadBits(1), not from the integer Compose passed.
        ChatInputKt2.ChatMessageRow(this.message, this.enabled, this.onClick, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
