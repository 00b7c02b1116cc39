/*
 * Saves one TextComposablesKt.styledSurface call so a two-argument invoke can run it again on the
 * given c1.k_2. The call takes a modifier, two long colors, a style, a shape, a layout value and
 * k1.a_2 content. The saved changed bits gain their lowest bit and pass through bm.a_2.n. No flags
 * argument follows them, and the method returns qk.f0_2.a.
 */
package app.form.pager;

public final class StyledSurfaceRestart implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    /**
     * The container and content colors are raw longs, passed on unchanged.
     */
    public final long containerColor;
    public final long contentColor;
    public final v.r_2 style;
    public final j0.f_2 shape;
    public final w2.l0_2 layout;
    public final k1.a_2 content;
    public final int changed;

    public StyledSurfaceRestart(androidx.compose.ui.d_2 modifier, long containerColor, long contentColor, v.r_2 style,
                              j0.f_2 shape, w2.l0_2 layout, k1.a_2 content, int changed) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.style = style;
        this.shape = shape;
        this.layout = layout;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        int changedBits = bm.a_2.n(this.changed | 1);
        TextComposablesKt.styledSurface(
                this.modifier,
                this.containerColor,
                this.contentColor,
                this.style,
                this.shape,
                this.layout,
                this.content,
                composerArg,
                changedBits
        );
        return qk.f0_2.a;
    }
}
