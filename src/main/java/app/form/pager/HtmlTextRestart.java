/*
 * Bundles the twelve arguments of one HtmlTextComposables.HtmlText call, plus its flags, so a
 * two-argument invoke can repeat the call. invoke casts its first argument to c1.k_2 and requires
 * the second to be a non-null Integer. It gets the changed bits by passing the constant 1 to
 * bm.a_2.n. It passes every saved field in declaration order, followed by the composer, those bits
 * and the flags, and returns qk.f0_2.a.
 */
package app.form.pager;

public final class HtmlTextRestart implements el.p_2 {
    public final String text;
    public final androidx.compose.ui.d_2 modifier;
    public final w2.l0_2 layout;
    public final boolean selectable;
    public final int maxLines;
    public final int minLines;
    public final el.l_2 onLinkClick;
    public final el.l_2 onTextLayout;
    public final long color;
    public final int overflow;
    public final bo.c_2 listConfig;
    public final w2.b0_2 textStyle;
    public final int flags;

    /**
     * The mask parameter is accepted but not kept, so only flags reaches HtmlText.
     */
    public HtmlTextRestart(String text, androidx.compose.ui.d_2 modifier, w2.l0_2 layout, boolean selectable,
                              int maxLines, int minLines, el.l_2 onLinkClick, el.l_2 onTextLayout, long color,
                              int overflow, bo.c_2 listConfig, w2.b0_2 textStyle, int mask, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.layout = layout;
        this.selectable = selectable;
        // maxLines and minLines are stored as given, with no range check here.
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onLinkClick = onLinkClick;
        this.onTextLayout = onTextLayout;
        this.color = color;
        this.overflow = overflow;
        this.listConfig = listConfig;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        int changedBits = bm.a_2.n(1);
        HtmlTextComposables.HtmlText(
                this.text,
                this.modifier,
                this.layout,
                this.selectable,
                this.maxLines,
                this.minLines,
                this.onLinkClick,
                this.onTextLayout,
                this.color,
                this.overflow,
                this.listConfig,
                this.textStyle,
                composerArg,
                changedBits,
                this.flags
        );
        return qk.f0_2.a;
    }
}
