package app.form.pager;

/**
 * Repeats PageScreens.PageContent with the six stored arguments in their declared order.
 */
public final class PageContentRestart implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final c3.p0_2 request;
    public final el.l_2 callback;
    public final k0.l2_2 listState;
    public final k0.k2 pagerState;
    public final b0.o_2 theme;

    public PageContentRestart(androidx.compose.ui.d_2 modifier, c3.p0_2 request, el.l_2 callback, k0.l2_2 listState, k0.k2 pagerState, b0.o_2 theme, int mask) {
        this.modifier = modifier;
        this.request = request;
        this.callback = callback;
        this.listState = listState;
        this.pagerState = pagerState;
        this.theme = theme;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Bits come from constant 1 on every call; the incoming changed value is only type-checked
        // above.
        int changedBits = bm.a_2.n(1);
        PageScreens.PageContent(
                this.modifier,
                this.request,
                this.callback,
                this.listState,
                this.pagerState,
                this.theme,
                composerArg,
                changedBits
        );
        return qk.f0_2.a;
    }
}
