package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import fr.syvator.app.domain.entities.search.SearchListIdentifier;
import app.ui.search.SearchListViewModel;
import kotlin.Unit;

// Restart lambda: re-invokes PatientItemsKt.searchListContent with refreshed changed flags.
public final class SearchListLambda implements Function2 {

    public final SearchListViewModel viewModel;

    public final Modifier modifier;

    public final SearchListIdentifier identifier;

    public final androidx.compose.foundation.lazy.LazyListState filterState;

    public final String query;

    public final SideBarViewModel sortOrder;

    public final androidx.compose.ui.platform.SoftwareKeyboardController listItems;

    public final androidx.compose.foundation.text.KeyboardOptions pagerState;

    public final androidx.compose.foundation.text.KeyboardActions gridState;

    public final androidx.compose.ui.focus.FocusRequester theme;

    public final androidx.compose.foundation.layout.PaddingValues scrollState;

    public final app.text.StringResource header;

    /**
     * isLoading is a boxed Boolean, so null can be captured and is forwarded as is.
     */
    public final Boolean isLoading;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl pinned;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl selected;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl expanded;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl visible;

    public final int changedBits;

    public final int defaultBits;

    public final int extraBits;

    /**
     * pinned, selected, expanded and visible share one type; their position alone decides which
     * parameter each fills, and a reorder still compiles.
     */
    public SearchListLambda(SearchListViewModel viewModel, Modifier modifier, SearchListIdentifier identifier, androidx.compose.foundation.lazy.LazyListState filterState, String query, SideBarViewModel sortOrder, androidx.compose.ui.platform.SoftwareKeyboardController listItems, androidx.compose.foundation.text.KeyboardOptions pagerState, androidx.compose.foundation.text.KeyboardActions gridState, androidx.compose.ui.focus.FocusRequester theme, androidx.compose.foundation.layout.PaddingValues scrollState, app.text.StringResource header, Boolean isLoading, androidx.compose.runtime.internal.ComposableLambdaImpl pinned, androidx.compose.runtime.internal.ComposableLambdaImpl selected, androidx.compose.runtime.internal.ComposableLambdaImpl expanded, androidx.compose.runtime.internal.ComposableLambdaImpl visible, int changedBits, int defaultBits, int extraBits) {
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
        // The first word always has bit 0 set, e.g. 4 becomes 5.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The second word comes from defaultBits with no bit forced on.
        int $changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultBits);
        // extraBits goes through raw in the final slot, after both converted words; the three ints
        // must stay in this order.
        PatientItemsKt.searchListContent(this.viewModel, this.modifier, this.identifier, this.filterState, this.query, this.sortOrder, this.listItems, this.pagerState, this.gridState, this.theme, this.scrollState, this.header, this.isLoading, this.pinned, this.selected, this.expanded, this.visible, $composer2, $changed, $changed1, this.extraBits);
        return Unit.INSTANCE;
    }
}
