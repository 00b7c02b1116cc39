/*
 * Forwards a captured InputNotice to the top-bar toast click callback of ChatMessageCallbacks and
 * returns Unit.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatMessageCallbacks;
import fr.syvator.app.ui.chat.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemSelectLambda implements Function0 {
    public final ChatMessageCallbacks chatState;
    public final ChatViewModel.InputNotice item;

    public ItemSelectLambda(ChatMessageCallbacks chatState, ChatViewModel.InputNotice item) {
        this.chatState = chatState;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The callback is fetched from chatState on each invoke rather than at construction, so
        // the one current at call time runs.
        chatState.getOnToastTopBarClick().invoke(item);
        return Unit.INSTANCE;
    }
}
