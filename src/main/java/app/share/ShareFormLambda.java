/*
 * Captures a share-search kind, an enabled flag, an item list and four callbacks, and renders
 * ShareSearchContent with them when invoked with a Composer and an Integer.
 */
package app.share;

import java.util.List;

import app.util.CodecLogUtils;
import app.util2.Composer;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import fr.syvator.app.ui.share.ShareChatSelectViewModel;
import fr.syvator.app.ui.share.ShareSearchKt;

import core.Unit;

public final class ShareFormLambda implements Function2 {
    public final ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind state;
    public final boolean enabled;
    public final List items;
    public final Function1 onSelect;
    public final Function1 onRemove;
    public final Function1 onShare;
    public final Function0 onClose;

    public ShareFormLambda(ShareChatSelectViewModel.ShareChatSelectState.ShareChatSelectKind state, boolean enabled, List items, Function1 onSelect, Function1 onRemove, Function1 onShare, Function0 onClose, int i) {
        this.state = state;
        this.enabled = enabled;
        this.items = items;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onShare = onShare;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The arguments pass through in constructor order, and the Integer is only checked by the
        // cast and the getClass call. The mask given is CodecLogUtils.spreadBits(1), which does
        // not depend on any stored value.
        ShareSearchKt.ShareSearchContent(this.state, this.enabled, this.items, this.onSelect, this.onRemove, this.onShare, this.onClose, $composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
