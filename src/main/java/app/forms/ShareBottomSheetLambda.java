/*
 * Compose lambda adapter that draws ShareComposables.UserItem for the captured search item and
 * content, using the Composer given as the first argument.
 */
package app.forms;

import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

import app.ui.search.AggregatedUserSearchItem;

public final class ShareBottomSheetLambda implements el.p_2 {

    public final AggregatedUserSearchItem state;

    public final el.p_2 content;

    public ShareBottomSheetLambda(final AggregatedUserSearchItem state, final el.p_2 content, int callbackContext) {
        super();
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // invoke expects a c1.k_2 and then a non-null Integer; other arguments make the cast or
        // the unboxing throw.
        final c1.k_2 composer = (c1.k_2) o;
        ((Integer) o2).intValue();
        ShareComposables.UserItem(state, content, composer, bm.a_2.n(1));
        return qk.f0_2.a;
    }
}
