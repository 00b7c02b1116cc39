/*
 * Replays ChatScreenKt.ChatTopBanner with a stored c0.i value, input notice, el.l_2 callback and
 * el.a_2 content. The first invoke argument is passed as c1.k_2, the second is ignored, and
 * qk.f0_2.a is returned.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatScreenKt;
import fr.syvator.app.ui.chat.ChatViewModel3;
import app.util.CodecLogUtils;

public final class ChatListInvoker implements el.p_2 {
    public final c0.i scrollState;
    public final ChatViewModel3.InputNotice chatState;
    public final el.a_2 content;
    public final el.l_2 onAction;
    public final int changedFlags;

    /**
     * The el.l_2 parameter comes before the el.a_2 one both here and in the ChatTopBanner call, so
     * the two orders stay in step.
     */
    public ChatListInvoker(c0.i scrollState, ChatViewModel3.InputNotice inputNotice, el.l_2 function1, el.a_2 function0, int i) {
        this.scrollState = scrollState;
        this.chatState = inputNotice;
        this.onAction = function1;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is forced on first: a stored 0 goes in as 1, while a stored 5 stays 5.
        int spreadBits = CodecLogUtils.spreadBits(this.changedFlags | 1);
        c0.i scrollState = this.scrollState;
        ChatViewModel3.InputNotice inputNotice = this.chatState;
        el.l_2 function1 = this.onAction;
        ChatScreenKt.ChatTopBanner(scrollState, inputNotice, function1, this.content, (c1.k_2) obj, spreadBits);
        return qk.f0_2.a;
    }
}
