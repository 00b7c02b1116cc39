/*
 * Replays ChatScreenKt.StickToBottomEffect with the stored ChatMessages, two indices and el.l_2
 * callback. It uses the first invoke argument as c1.k_2 and flags from the constant 1.
 */
package app.chat;

import fr.syvator.app.domain.entities.chat.ChatMessages;
import fr.syvator.app.ui.chat.ChatScreenKt;
import app.util.CodecLogUtils;

public final class ChatMessagesInvoker implements el.p_2 {
    public final ChatMessages messages;
    public final int firstIndex;
    public final int lastIndex;
    public final el.l_2 onSelect;

    /**
     * The two ints are passed on in the order given, first then last, with no range check here.
     */
    public ChatMessagesInvoker(ChatMessages chatMessages, int i, int i2, el.l_2 function1, int i3) {
        this.messages = chatMessages;
        this.firstIndex = i;
        this.lastIndex = i2;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = CodecLogUtils.spreadBits(1);
        ChatScreenKt.StickToBottomEffect(this.messages, this.firstIndex, this.lastIndex, this.onSelect, (c1.k_2) obj, changedFlags);
        return qk.f0_2.a;
    }
}
