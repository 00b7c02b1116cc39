/*
 * Compose lambda adapter that draws ShareComposables.ShareSearchBar from the captured share type,
 * UI state, style and selection callback.
 */
package app.forms;

import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType;
import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

public final class ShareSheetLambda implements el.p_2 {

    public final VideoConferencingShareType shareType;

    public final UiState stateHolder;

    public final c0.p1_2 style;

    public final el.l_2 onSelected;

    public final int flags;

    public ShareSheetLambda(
        VideoConferencingShareType shareType,
        UiState stateHolder,
        c0.p1_2 style,
        el.l_2 onSelected,
        int flags
    ) {
        super();
        this.shareType = shareType;
        this.stateHolder = stateHolder;
        this.style = style;
        this.onSelected = onSelected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Arguments must be a c1.k_2 and a non-null Integer.
        final c1.k_2 composer = (c1.k_2) o;
        ((Integer) o2).intValue();
        // flags is ORed with 1 before bm.a_2.n, so the lowest bit is always set: flags 0 or 1 give
        // 1, and flags 6 gives 7.
        ShareComposables.ShareSearchBar(shareType, stateHolder, style, onSelected, composer, bm.a_2.n(flags | 1));
        return qk.f0_2.a;
    }

}
