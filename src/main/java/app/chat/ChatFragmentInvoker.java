/*
 * Holds a fragment, a modifier and a CoroutineScope, and on invoke hands the last two back to that
 * fragment's renderContent. The second invoke argument is ignored and kotlin.Unit.INSTANCE is
 * returned.
 */
package app.chat;

import fr.syvator.app.ui.chat.ChatFragment;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import app.util.CodecLogUtils;

/**
 * Replays ChatFragment.renderContent with the stored modifier and callback. It passes flags built
 * from 1 and the first invoke argument as androidx.compose.runtime.Composer.
 */
public final class ChatFragmentInvoker implements kotlin.jvm.functions.Function2 {
    public final ChatFragment fragment;
    /**
     * Named callback, but it holds the CoroutineScope given as the constructor's third argument;
     * renderContent receives it second, after the modifier.
     */
    public final kotlinx.coroutines.CoroutineScope callback;
    public final androidx.compose.ui.Modifier modifier;

    public ChatFragmentInvoker(ChatFragment chatFragment, androidx.compose.ui.Modifier modifier, kotlinx.coroutines.CoroutineScope coroutineContext, int i) {
        this.fragment = chatFragment;
        this.modifier = modifier;
        this.callback = coroutineContext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParentFragmentRequestKeys parentFragmentRequestKeys = ChatFragment.REQUEST_KEYS;
        int changedFlags = CodecLogUtils.spreadBits(1);
        // The trailing 0 is a constant passed on every call and is never taken from a field.
        this.fragment.renderContent(this.modifier, this.callback, (androidx.compose.runtime.Composer) obj, changedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
