package app.chat;

import fr.syvator.app.domain.entities.ChanModule;
import fr.syvator.app.ui.chat.ChatFragment;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import app.util.CodecLogUtils;

/**
 * Replays ChatFragment.renderChanModule for one ChanModule and its kotlinx.coroutines.flow.Flow target. Flags come from
 * spreadBits(1), and obj2 is ignored.
 */
public final class ChatFragmentChannelInvoker implements kotlin.jvm.functions.Function2 {
    public final kotlinx.coroutines.flow.Flow target;
    public final ChatFragment fragment;
    public final ChanModule chanModule;

    public ChatFragmentChannelInvoker(ChatFragment chatFragment, ChanModule chanModule, kotlinx.coroutines.flow.Flow chatContextActivity, int i) {
        this.fragment = chatFragment;
        this.chanModule = chanModule;
        this.target = chatContextActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParentFragmentRequestKeys parentFragmentRequestKeys = ChatFragment.REQUEST_KEYS;
        int changedFlags = CodecLogUtils.spreadBits(1);
        this.fragment.renderChanModule(this.chanModule, this.target, (androidx.compose.runtime.Composer) obj, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
