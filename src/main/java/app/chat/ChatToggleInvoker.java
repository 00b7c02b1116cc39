package app.chat;

import fr.syvator.app.ui.chat.ChatScreenKt2;
import app.util.CodecLogUtils;

/**
 * Replays ObservationPrompt. onCollapse and onExpand share a type, so keep their argument order
 * matched.
 */
public final class ChatToggleInvoker implements el.p_2 {
    public final boolean expanded;
    public final el.a_2 onCollapse;
    public final el.a_2 onExpand;
    public final int changedFlags;

    public ChatToggleInvoker(boolean z, el.a_2 function0, el.a_2 function02, int i) {
        this.expanded = z;
        this.onCollapse = function0;
        this.onExpand = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The low bit is forced on before spreading.
        int changedFlags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        ChatScreenKt2.ObservationPrompt(this.expanded, this.onCollapse, this.onExpand, (c1.k_2) obj, changedFlags);
        return qk.f0_2.a;
    }
}
