/*
 * Replays the fragment's renderContent composable with the captured ChatViewModel, scope and two
 * further captured values, using the Composer from the first invoke argument.
 */
package app.navigation;

import fr.syvator.app.ui.chat.ChatViewModel;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import io.b2_2;

public final class ExchangeChatContentLambda implements el.p_2 {
    public final ChatViewModel chatState;

    public final ExchangeChatFragment fragment;

    public final b2_2 scope;

    public final ko.c_2 onSend;

    public final d0.i0_2 onAttachment;

    /**
     * The last int argument is not kept.
     */
    public ExchangeChatContentLambda(ExchangeChatFragment exchangeChatFragment, ChatViewModel chatViewModel, b2_2 scope, ko.c_2 coroutineContext, d0.i0_2 attachment, int i) {
        this.fragment = exchangeChatFragment;
        this.chatState = chatViewModel;
        this.scope = scope;
        this.onSend = coroutineContext;
        this.onAttachment = attachment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        ParentFragmentRequestKeys parentFragmentRequestKeys = ExchangeChatFragment.Companion;
        // The mask comes from the constant 1, so no captured changed bits are passed on.
        final int b = bm.a_2.n(1);
        ko.c_2 coroutineContext = this.onSend;
        final d0.i0_2 pagerHolder = this.onAttachment;
        // onSend and onAttachment go in as the third and fourth arguments, right after scope.
        fragment.renderContent(this.chatState, scope, coroutineContext, pagerHolder,
                composer, b);
        return qk.f0_2.a;
    }
}
