package app.chat;

import fr.syvator.app.ui.chat.ChatFragment;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import app.util.CodecLogUtils;

/**
 * Replays ChatFragment.renderContent with the stored modifier and callback. It passes flags built
 * from 1 and the first invoke argument as c1.k_2.
 */
public final class ChatFragmentInvoker implements el.p_2 {
    public final ChatFragment fragment;
    public final ko.c_2 callback;
    public final androidx.compose.ui.d_2 modifier;

    public ChatFragmentInvoker(ChatFragment chatFragment, androidx.compose.ui.d_2 modifier, ko.c_2 coroutineContext, int i) {
        this.fragment = chatFragment;
        this.modifier = modifier;
        this.callback = coroutineContext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParentFragmentRequestKeys parentFragmentRequestKeys = ChatFragment.REQUEST_KEYS;
        int changedFlags = CodecLogUtils.spreadBits(1);
        this.fragment.renderContent(this.modifier, this.callback, (c1.k_2) obj, changedFlags);
        return qk.f0_2.a;
    }
}
