/*
 * Replays ChatFragment.renderChanModule for the stored fragment, ChanModule and io.g_2 value. It
 * hands over the first invoke argument as c1.k_2, ignores the second and returns qk.f0_2.a.
 */
package app.chat;

import fr.syvator.app.domain.entities.ChanModule;
import fr.syvator.app.ui.chat.ChatFragment;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import app.util.CodecLogUtils;

public final class ChatFragmentChannelInvoker implements el.p_2 {
    public final io.g_2 target;
    public final ChatFragment fragment;
    public final ChanModule chanModule;

    public ChatFragmentChannelInvoker(ChatFragment chatFragment, ChanModule chanModule, io.g_2 chatContextActivity, int i) {
        this.fragment = chatFragment;
        this.chanModule = chanModule;
        this.target = chatContextActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParentFragmentRequestKeys parentFragmentRequestKeys = ChatFragment.REQUEST_KEYS;
        // Built from the constant 1 alone, so the same value is passed on every invoke and no
        // stored field feeds it.
        int changedFlags = CodecLogUtils.spreadBits(1);
        this.fragment.renderChanModule(this.chanModule, this.target, (c1.k_2) obj, changedFlags);
        return qk.f0_2.a;
    }
}
