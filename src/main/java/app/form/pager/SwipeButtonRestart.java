package app.form.pager;

/**
 * Repeats SwipeButtonKt.SwipeButton with the stored modifier and both contents.
 */
public final class SwipeButtonRestart implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final el.a_2 content;
    public final k1.a_2 swipeContent;
    public final int changed;

    public SwipeButtonRestart(androidx.compose.ui.d_2 modifier, el.a_2 content, k1.a_2 swipeContent, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.swipeContent = swipeContent;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Stored bits OR-ed with 1; the incoming changed value is only checked above.
        int changedBits = bm.a_2.n(this.changed | 1);
        SwipeButtonKt.SwipeButton(this.modifier, this.content, this.swipeContent, composerArg, changedBits);
        return qk.f0_2.a;
    }
}
