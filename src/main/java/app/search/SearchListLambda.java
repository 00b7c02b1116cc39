/*
 * Stores all seventeen arguments of a PatientItemsKt.searchListContent call together with three
 * ints, and invoke replays the call with them. changedBits gets bit 0 set before conversion.
 * defaultBits is converted without it. extraBits is forwarded untouched as the last int.
 */
package app.search;

import androidx.compose.ui.d_2;
import app.util2.Composer;
import el.Function2;
import fr.syvator.app.domain.entities.search.SearchListIdentifier;
import app.ui.search.SearchListViewModel;
import qk.Unit;

// Restart lambda: re-invokes PatientItemsKt.searchListContent with refreshed changed flags.
public final class SearchListLambda implements Function2 {

    public final SearchListViewModel viewModel;

    public final d_2 modifier;

    public final SearchListIdentifier identifier;

    public final d0.i0_2 filterState;

    public final String query;

    /**
     * sortOrder is typed SideBarViewModel and is forwarded as the sixth argument.
     */
    public final SideBarViewModel sortOrder;

    public final o2.d4_2 listItems;

    public final k0.l2_2 pagerState;

    public final k0.k2 gridState;

    public final t1.z_2 theme;

    public final c0.p1_2 scrollState;

    public final nk.a_2 header;

    /**
     * isLoading is a boxed Boolean, so it can be null, and a null is forwarded as it is.
     */
    public final Boolean isLoading;

    public final k1.a_2 pinned;

    public final k1.a_2 selected;

    public final k1.a_2 expanded;

    public final k1.a_2 visible;

    public final int changedBits;

    public final int defaultBits;

    public final int extraBits;

    public SearchListLambda(SearchListViewModel viewModel, d_2 modifier, SearchListIdentifier identifier, d0.i0_2 filterState, String query, SideBarViewModel sortOrder, o2.d4_2 listItems, k0.l2_2 pagerState, k0.k2 gridState, t1.z_2 theme, c0.p1_2 scrollState, nk.a_2 header, Boolean isLoading, k1.a_2 pinned, k1.a_2 selected, k1.a_2 expanded, k1.a_2 visible, int changedBits, int defaultBits, int extraBits) {
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.identifier = identifier;
        this.filterState = filterState;
        this.query = query;
        this.sortOrder = sortOrder;
        this.listItems = listItems;
        this.pagerState = pagerState;
        this.gridState = gridState;
        this.theme = theme;
        this.scrollState = scrollState;
        this.header = header;
        this.isLoading = isLoading;
        this.pinned = pinned;
        this.selected = selected;
        this.expanded = expanded;
        this.visible = visible;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.extraBits = extraBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // For example, changedBits 16 reaches bm.a_2.n as 17.
        int $changed = bm.a_2.n(this.changedBits | 1);
        // defaultBits goes through the same bm.a_2.n call but without bit 0 added. The result
        // becomes the second converted int.
        int $changed1 = bm.a_2.n(defaultBits);
        // extraBits is passed as captured, after both converted ints.
        PatientItemsKt.searchListContent(this.viewModel, this.modifier, this.identifier, this.filterState, this.query, this.sortOrder, this.listItems, this.pagerState, this.gridState, this.theme, this.scrollState, this.header, this.isLoading, this.pinned, this.selected, this.expanded, this.visible, $composer2, $changed, $changed1, this.extraBits);
        return Unit.INSTANCE;
    }
}
