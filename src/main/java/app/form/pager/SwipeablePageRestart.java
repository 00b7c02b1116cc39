/*
 * Captures one SwipeablePageKt.SwipeablePage call so a two-argument invoke can replay it: a state,
 * two k1.a_2 content slots, a modifier, a swipe flag and a swipe state. invoke returns qk.f0_2.a.
 */
package app.form.pager;

public final class SwipeablePageRestart implements el.p_2 {
    public final tf.d_2 state;
    public final k1.a_2 leftContent;
    public final k1.a_2 rightContent;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean swipeEnabled;
    public final yn.g_2 swipeState;

    public SwipeablePageRestart(tf.d_2 state, k1.a_2 leftContent, k1.a_2 rightContent, androidx.compose.ui.d_2 modifier, boolean swipeEnabled, yn.g_2 swipeState, int mask) {
        this.state = state;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.modifier = modifier;
        this.swipeEnabled = swipeEnabled;
        this.swipeState = swipeState;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // The changed input is the fixed constant 197041 rather than anything saved, and the
        // constructor's mask is dropped, so every replay passes the same bits.
        int changedBits = bm.a_2.n(197041);
        SwipeablePageKt.SwipeablePage(
                this.state,
                this.leftContent,
                this.rightContent,
                this.modifier,
                this.swipeEnabled,
                this.swipeState,
                composerArg,
                changedBits
        );
        return qk.f0_2.a;
    }
}
