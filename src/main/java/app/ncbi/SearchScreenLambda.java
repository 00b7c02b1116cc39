package app.ncbi;

import app.nav.destinations.v0_2;

/**
 * Renders SearchBody with the captured arguments; the trailing int constructor argument is not
 * stored.
 */
public final class SearchScreenLambda implements el.p_2 {
    public final String text;
    public final SearchState searchState;
    public final el.l_2 onTextChange;
    public final xg.n0_2 options;
    public final el.a_2 onAction;
    public final v0_2 navController;
    public final NcbiViewModel viewModel;
    public final el.l_2 onResult;

    public SearchScreenLambda(String text, SearchState searchState, el.l_2 onTextChange, xg.n0_2 options, el.a_2 onAction, v0_2 navController, NcbiViewModel viewModel, el.l_2 onResult, int i) {
        this.text = text;
        this.searchState = searchState;
        this.onTextChange = onTextChange;
        this.options = options;
        this.onAction = onAction;
        this.navController = navController;
        this.viewModel = viewModel;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; otherwise the cast or getClass throws
        // before anything is rendered.
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // Always passes bm.a_2.n(1), whatever int the caller supplied.
        SearchComposables.SearchBody(this.text, this.searchState, this.onTextChange, this.options, this.onAction, this.navController, this.viewModel, this.onResult, composer, bm.a_2.n(1));
        return qk.f0_2.a;
    }
}
