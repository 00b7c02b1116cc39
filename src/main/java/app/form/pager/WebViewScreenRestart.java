package app.form.pager;

/**
 * Repeats WebViewScreenKt.WebViewScreen with the stored arguments in constructor order.
 */
public final class WebViewScreenRestart implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final ok.b_2 config;
    public final String url;
    public final nf.c0_2 environment;
    public final yn.c_2 headers;
    public final el.l_2 callback;
    public final int changed;
    public final int flags;

    public WebViewScreenRestart(
            androidx.compose.ui.d_2 modifier,
            ok.b_2 config,
            String url,
            nf.c0_2 environment,
            yn.c_2 headers,
            el.l_2 callback,
            int changed,
            int flags
    ) {
        this.modifier = modifier;
        this.config = config;
        this.url = url;
        this.environment = environment;
        this.headers = headers;
        this.callback = callback;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Stored bits OR-ed with 1, so an original value of 0 becomes 1; the incoming changed
        // value is only checked above.
        int changedBits = bm.a_2.n(this.changed | 1);
        WebViewScreenKt.WebViewScreen(
                this.modifier,
                this.config,
                this.url,
                this.environment,
                this.headers,
                this.callback,
                composerArg,
                changedBits,
                this.flags
        );
        return qk.f0_2.a;
    }
}
