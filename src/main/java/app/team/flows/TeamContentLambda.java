package app.team.flows;

import app.ui.search.SearchListViewModel;
import image.decode.p1_2;

/**
 * Forwards its captured arguments, in constructor order, to SearchMembersScaffold.
 */
public final class TeamContentLambda implements el.p_2 {
    public final p1_2 paddingValues;
    public final SearchListViewModel searchViewModel;
    public final boolean enabled;
    public final el.l_2 content;
    public final int changedFlags;
    public final el.a_2 onBack;

    public TeamContentLambda(SearchListViewModel searchViewModel, p1_2 paddingValues, el.l_2 content, el.a_2 onBack, boolean enabled, int changedFlags) {
        this.searchViewModel = searchViewModel;
        this.paddingValues = paddingValues;
        this.content = content;
        this.onBack = onBack;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        // The unboxed right value is discarded. A non-Integer right still throws on the cast.
        c1.k_2 row = (c1.k_2) left;
        ((Integer) right).intValue();
        // The lowest bit of changedFlags is always set before the value is passed on.
        int mask = bm.a_2.n(changedFlags | 1);
        MembersSearchScreenKt.SearchMembersScaffold(searchViewModel, paddingValues, content, onBack, enabled, row, mask);
        return qk.f0_2.a;
    }
}
