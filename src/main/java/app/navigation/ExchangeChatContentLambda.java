package app.navigation;

import fr.syvator.app.ui.chat.ChatViewModel;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;
import io.b2_2;

/**
 * Compose content for the exchange chat. Passes the captured view model, scope, coroutine context
 * and attachment holder to renderContent.
 */
public final class ExchangeChatContentLambda implements kotlin.jvm.functions.Function2 {
    public final ChatViewModel chatState;

    public final ExchangeChatFragment fragment;

    public final b2_2 scope;

    public final kotlinx.coroutines.CoroutineScope onSend;

    public final androidx.compose.foundation.lazy.LazyListState onAttachment;

    public ExchangeChatContentLambda(ExchangeChatFragment exchangeChatFragment, ChatViewModel chatViewModel, b2_2 scope, kotlinx.coroutines.CoroutineScope coroutineContext, androidx.compose.foundation.lazy.LazyListState attachment, int i) {
        this.fragment = exchangeChatFragment;
        this.chatState = chatViewModel;
        this.scope = scope;
        this.onSend = coroutineContext;
        this.onAttachment = attachment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        ParentFragmentRequestKeys parentFragmentRequestKeys = ExchangeChatFragment.Companion;
        // The update value always comes from 1. The incoming Integer is only unboxed.
        final int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlinx.coroutines.CoroutineScope coroutineContext = this.onSend;
        final androidx.compose.foundation.lazy.LazyListState pagerHolder = this.onAttachment;
        fragment.renderContent(this.chatState, scope, coroutineContext, pagerHolder,
                composer, b);
        return kotlin.Unit.INSTANCE;
    }
}
