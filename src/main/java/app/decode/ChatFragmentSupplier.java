/*
 * A single supplier type that runs one of several actions, chosen by switchId, on an untyped
 * target. c casts the target to the type its case expects, so a mismatched id and target pair
 * throws ClassCastException.
 */
package app.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import app.store.MessageStoreKeysKt;
import tf.p_2;

import fr.syvator.app.navigation.ChatType;
import fr.syvator.app.store.MessageStoreKey;
import fr.syvator.app.ui.chat.ChatViewModel3;
import fr.syvator.app.ui.chat.ChatViewModel3.MentionsFlatMap;
import fr.syvator.app.ui.chat.ChatViewModel3.MentionUserFlow;

import java.io.File;

public final class ChatFragmentSupplier implements el.a_2 {
    public final int switchId;
    public final Object target;

    public ChatFragmentSupplier(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object c() {
        Object target = this.target;
        switch (switchId) {
            case 0:
                Bitmap.Config config = p9.i.a;
                File cacheDir = ((Context) target).getCacheDir();
                // getCacheDir can be null, and that case is reported here rather than returned.
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                // mkdirs creates the directory if it is absent, so callers receive a usable path.
                cacheDir.mkdirs();
                return cacheDir;
            case 1:
                ChatViewModel3 chatViewModel = (ChatViewModel3) target;
                MessageStoreKey messageStoreKey = chatViewModel.storeKey;
                // Direct user chats look up users through userRepository9 using the chat id and
                // its participants. Every other chat type converts the key to a team key, queries
                // the channel repository, and maps the result through MentionsFlatMap.
                io.g_2 flow = messageStoreKey.chatType == ChatType.USER ? chatViewModel.userRepository9.i(messageStoreKey.id, aq.b_2.k(messageStoreKey.participants)) : f0.g_2.M(chatViewModel.chanRepository6.e(MessageStoreKeysKt.toTeamStoreKey(messageStoreKey)), new MentionsFlatMap(chatViewModel, null));
                return new MentionUserFlow(flow);
            case 2:
                WebView webView = (WebView) target;
                // A null WebView is tolerated; the constant is returned either way.
                if (webView != null) {
                    webView.goBack();
                }
                return qk.f0_2.a;
            default:
                // Every switchId other than 0, 1 and 2 takes this branch.
                return ((p_2) target).F.m;
        }
    }
}
