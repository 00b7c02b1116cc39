package app.form.pager;

/**
 * Repeats TextComposablesKt.labelText with the stored text and modifier.
 */
public final class LabelTextRestart implements el.p_2 {
    public final String text;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;
    public final int flags;

    public LabelTextRestart(String text, androidx.compose.ui.d_2 modifier, int changed, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Stored bits OR-ed with 1, so bit 0 is always set.
        int changedBits = bm.a_2.n(this.changed | 1);
        TextComposablesKt.labelText(this.text, this.modifier, composerArg, changedBits, this.flags);
        return qk.f0_2.a;
    }
}
