/*
 * Captures three flags, a modifier companion and a content function, and draws the message bubble
 * frame composable with them when Compose calls it.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import fr.syvator.app.ui.chat.ChatMessageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.util.CodecLogUtils;

public final class ChatInputContent implements Function2 {
    /**
     * Despite its name, this field is a Modifier.Companion. It is passed as the third argument of
     * the bubble frame.
     */
    public final /* synthetic */ Modifier.Companion colors;
    public final /* synthetic */ boolean isEnabled;
    public final /* synthetic */ boolean isReadOnly;
    public final /* synthetic */ boolean isSending;
    public final /* synthetic */ ComposeContentFn textStyle;

    public ChatInputContent(boolean z, boolean z2, Modifier.Companion companion, boolean z3, ComposeContentFn composeContentFn, int i) {
        this.isSending = z;
        this.isEnabled = z2;
        this.colors = companion;
        this.isReadOnly = z3;
        this.textStyle = composeContentFn;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier.Companion companion = this.colors;
        ComposeContentFn composeContentFn = this.textStyle;
        // The booleans go in as isSending, isEnabled, then isReadOnly, around the companion, which
        // matches the constructor order. The flags come from spreadBits(24577).
        ChatMessageKt.MessageBubbleFrame(this.isSending, this.isEnabled, companion, this.isReadOnly, composeContentFn, composer, CodecLogUtils.spreadBits(24577));
        return Unit.INSTANCE;
    }
}
