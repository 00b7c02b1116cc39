package app.navigation;

import app.compose2.ReceiverFunction;
import app.ui.screens.VideoSavedReference;
import fr.syvator.app.ui.chat.ChatViewModel;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import m5.l_2;
import m5.z_2;

import java.util.List;

/**
 * Binds the chat picker listeners on the host of the fragment's activity. Each listener is wired
 * to chatState.
 */
public final class ExchangeChatBinder implements el.a_2 {
    public final ExchangeChatFragment fragment;

    public final ko.c_2 viewModel;

    public final ChatViewModel chatState;

    public ExchangeChatBinder(ExchangeChatFragment exchangeChatFragment, ko.c_2 coroutineContext, ChatViewModel chatViewModel) {
        this.fragment = exchangeChatFragment;
        this.viewModel = coroutineContext;
        this.chatState = chatViewModel;
    }

    @Override
    public final Object c() {
        l_2 activity;
        z_2 host;
        ParentFragmentRequestKeys parentFragmentRequestKeys = ExchangeChatFragment.Companion;
        ExchangeChatFragment fragment = this.fragment;
        activity = fragment.l();
        // Nothing is bound when there is no activity or the activity gives no host. The call still
        // returns the unit value.
        if (activity != null && (host = activity.m()) != null) {
            List<Integer> codes = ChatNavigator.codes;
            ChatNavigator.bindPickerListeners(host, this.viewModel, new ReceiverFunction(this.chatState), new VideoSavedReference(this.chatState), new ChatDelegate(0, this.chatState));
        }
        return qk.f0_2.a;
    }
}
