/*
 * Replays TextComposablesKt.themedText with the saved text, modifier, w2.l0_2 value and flags on a
 * c1.k_2 composer, and returns qk.f0_2.a.
 */
package app.form.pager;

public final class ThemedTextRestart implements el.p_2 {
    public final String text;
    public final androidx.compose.ui.d_2 modifier;
    public final w2.l0_2 layout;
    public final int changed;
    public final int flags;

    public ThemedTextRestart(String text, androidx.compose.ui.d_2 modifier, w2.l0_2 layout, int changed, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.layout = layout;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // ORing in 1 keeps the saved bits and sets the lowest one; for example, 16 becomes 17
        // before it reaches bm.a_2.n.
        int changedBits = bm.a_2.n(this.changed | 1);
        TextComposablesKt.themedText(this.text, this.modifier, this.layout, composerArg, changedBits, this.flags);
        return qk.f0_2.a;
    }
}
