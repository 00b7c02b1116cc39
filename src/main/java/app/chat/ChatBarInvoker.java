/*
 * Calls ChatScreenKt2.ChatEmptyState with the first invoke argument cast to
 * androidx.compose.runtime.Composer and flags from CodecLogUtils.spreadBits(1). The second
 * argument is ignored and kotlin.Unit.INSTANCE is returned.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatScreenKt2;
import app.util.CodecLogUtils;

public final class ChatBarInvoker implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = CodecLogUtils.spreadBits(1);
        ChatScreenKt2.ChatEmptyState((androidx.compose.runtime.Composer) obj, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
