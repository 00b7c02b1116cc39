package app.chat;

import fr.syvator.app.ui.chat.ChatScreenKt;
import fr.syvator.app.ui.chat.ChatViewModel;
import app.util.CodecLogUtils;

/**
 * Replays ChatScreenKt.ChatTopBanner with the stored scroll state, input notice, action and
 * content callbacks. The low bit of changedFlags is forced on.
 */
public final class ChatListInvoker implements kotlin.jvm.functions.Function2 {
    public final c0.i scrollState;
    public final ChatViewModel.InputNotice chatState;
    public final kotlin.jvm.functions.Function0 content;
    public final kotlin.jvm.functions.Function1 onAction;
    public final int changedFlags;

    public ChatListInvoker(c0.i scrollState, ChatViewModel.InputNotice inputNotice, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, int i) {
        this.scrollState = scrollState;
        this.chatState = inputNotice;
        this.onAction = function1;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int spreadBits = CodecLogUtils.spreadBits(this.changedFlags | 1);
        c0.i scrollState = this.scrollState;
        ChatViewModel.InputNotice inputNotice = this.chatState;
        kotlin.jvm.functions.Function1 function1 = this.onAction;
        ChatScreenKt.ChatTopBanner(scrollState, inputNotice, function1, this.content, (androidx.compose.runtime.Composer) obj, spreadBits);
        return kotlin.Unit.INSTANCE;
    }
}
