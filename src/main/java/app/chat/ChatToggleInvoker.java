/*
 * Replays ChatScreenKt2.ObservationPrompt with the stored boolean and two Function0 callbacks. It
 * passes the first invoke argument as androidx.compose.runtime.Composer and returns
 * kotlin.Unit.INSTANCE.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatScreenKt2;
import app.util.CodecLogUtils;

public final class ChatToggleInvoker implements kotlin.jvm.functions.Function2 {
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onCollapse;
    public final kotlin.jvm.functions.Function0 onExpand;
    public final int changedFlags;

    /**
     * The first Function0 becomes onCollapse and the second becomes onExpand; invoke passes them
     * in that same order.
     */
    public ChatToggleInvoker(boolean z, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
        this.expanded = z;
        this.onCollapse = function0;
        this.onExpand = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is forced on, so a stored 2 goes in as 3.
        int changedFlags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        ChatScreenKt2.ObservationPrompt(this.expanded, this.onCollapse, this.onExpand, (androidx.compose.runtime.Composer) obj, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
