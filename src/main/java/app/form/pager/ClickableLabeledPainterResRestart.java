/*
 * Captures every argument of one PainterButtonKt.clickableLabeledPainterRes call so the call can
 * be run again from a two-argument invoke. The constructor keeps every value except its mask
 * parameter. invoke casts the first argument to c1.k_2, gets the changed bits by passing the
 * constant 1 to bm.a_2.n instead of any saved value, forwards the saved fields in constructor
 * order and returns qk.f0_2.a.
 */
package app.form.pager;

public final class ClickableLabeledPainterResRestart implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    /**
     * A nullable Integer, handed to clickableLabeledPainterRes unchanged, including when it is
     * null.
     */
    public final Integer iconRes;
    public final String title;
    public final String subtitle;
    /**
     * Both colors are kept as raw long values and passed on without conversion.
     */
    public final long containerColor;
    public final long contentColor;
    public final el.a_2 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final int flags;

    public ClickableLabeledPainterResRestart(androidx.compose.ui.d_2 modifier, Integer iconRes, String title, String subtitle, long containerColor, long contentColor, el.a_2 onClick, boolean enabled, boolean selected, int mask, int flags) {
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        int changedBits = bm.a_2.n(1);
        PainterButtonKt.clickableLabeledPainterRes(
                this.modifier,
                this.iconRes,
                this.title,
                this.subtitle,
                this.containerColor,
                this.contentColor,
                this.onClick,
                this.enabled,
                this.selected,
                composerArg,
                changedBits,
                this.flags
        );
        return qk.f0_2.a;
    }
}
