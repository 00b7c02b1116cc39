package app.form.pager;

/**
 * Repeats TextComposablesKt.subtitleText with the stored text and element.
 */
public final class SubtitleTextRestart implements el.p_2 {
    public final String text;
    public final androidx.compose.ui.d_2.a_2 element;

    public SubtitleTextRestart(String text, androidx.compose.ui.d_2.a_2 element, int mask) {
        this.text = text;
        this.element = element;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Bits always come from constant 1, not from the incoming changed value.
        int changedBits = bm.a_2.n(1);
        TextComposablesKt.subtitleText(
                this.text,
                this.element,
                composerArg,
                changedBits
        );
        return qk.f0_2.a;
    }
}
