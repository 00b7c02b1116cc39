package app.chat;

import fr.syvator.app.ui.chat.ChatScreenKt;
import app.util.CodecLogUtils;

/**
 * Replays ChatScreenKt.LoadMore with the stored focus state and action callback, using flags from
 * spreadBits(1).
 */
public final class ChatHeaderInvoker implements kotlin.jvm.functions.Function2 {
    public final d0.PagerHolder focusState;
    public final kotlin.jvm.functions.Function1 onAction;

    public ChatHeaderInvoker(d0.PagerHolder pagerHolder, kotlin.jvm.functions.Function1 function1, int i) {
        this.focusState = pagerHolder;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = CodecLogUtils.spreadBits(1);
        ChatScreenKt.LoadMore(this.focusState, this.onAction, (androidx.compose.runtime.Composer) obj, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
