package app.form.pager;

/**
 * Repeats TextComposablesKt.annotatedText with the stored annotated text, modifier and layout.
 */
public final class AnnotatedTextRestart implements el.p_2 {
    public final w2.b_2 text;
    public final androidx.compose.ui.d_2 modifier;
    public final w2.l0_2 layout;
    public final int changed;
    public final int flags;

    public AnnotatedTextRestart(w2.b_2 text, androidx.compose.ui.d_2 modifier, w2.l0_2 layout, int changed, int flags) {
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
        // Stored bits OR-ed with 1; the incoming changed argument is only type-checked above.
        int changedBits = bm.a_2.n(this.changed | 1);
        TextComposablesKt.annotatedText(this.text, this.modifier, this.layout, composerArg, changedBits, this.flags);
        return qk.f0_2.a;
    }
}
