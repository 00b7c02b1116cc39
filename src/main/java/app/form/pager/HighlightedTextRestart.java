package app.form.pager;

public final class HighlightedTextRestart implements el.p_2 {
    public final String text;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean highlight;
    public final int changed;
    public final int flags;

    /**
     * Constructor order differs from both the field order and the call order; callers must pass
     * changed and flags first.
     */
    public HighlightedTextRestart(int changed, int flags, androidx.compose.ui.d_2 modifier, String text, boolean highlight) {
        this.text = text;
        this.modifier = modifier;
        this.highlight = highlight;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Stored bits OR-ed with 1; the text is passed before highlight and modifier.
        int changedBits = bm.a_2.n(this.changed | 1);
        TextComposablesKt.highlightedText(
                this.text,
                this.highlight,
                this.modifier,
                composerArg,
                changedBits,
                this.flags
        );
        return qk.f0_2.a;
    }
}
