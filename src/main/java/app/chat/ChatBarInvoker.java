package app.chat;

import fr.syvator.app.ui.chat.ChatScreenKt2;
import app.util.CodecLogUtils;

/**
 * Draws ChatEmptyState; it holds no state and ignores obj2.
 */
public final class ChatBarInvoker implements el.p_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = CodecLogUtils.spreadBits(1);
        ChatScreenKt2.ChatEmptyState((c1.k_2) obj, changedFlags);
        return qk.f0_2.a;
    }
}
