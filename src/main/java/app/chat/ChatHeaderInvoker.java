/*
 * Replays ChatScreenKt.LoadMore with the stored d0.PagerHolder and el.l_2 callback. It passes the
 * first invoke argument as c1.k_2 and flags built from the constant 1.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatScreenKt;
import app.util.CodecLogUtils;

public final class ChatHeaderInvoker implements el.p_2 {
    public final d0.PagerHolder focusState;
    public final el.l_2 onAction;

    public ChatHeaderInvoker(d0.PagerHolder pagerHolder, el.l_2 function1, int i) {
        this.focusState = pagerHolder;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = CodecLogUtils.spreadBits(1);
        ChatScreenKt.LoadMore(this.focusState, this.onAction, (c1.k_2) obj, changedFlags);
        return qk.f0_2.a;
    }
}
