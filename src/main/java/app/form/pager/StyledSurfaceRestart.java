package app.form.pager;

/**
 * Repeats TextComposablesKt.styledSurface with the stored colors, style, shape, layout and
 * content.
 */
public final class StyledSurfaceRestart implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Both colors are stored as long values and passed on unchanged.
     */
    public final long containerColor;
    public final long contentColor;
    public final androidx.compose.foundation.BorderStroke style;
    public final j0.f_2 shape;
    public final androidx.compose.ui.text.TextStyle layout;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final int changed;

    public StyledSurfaceRestart(androidx.compose.ui.Modifier modifier, long containerColor, long contentColor, androidx.compose.foundation.BorderStroke style,
                              j0.f_2 shape, androidx.compose.ui.text.TextStyle layout, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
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
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // Stored bits OR-ed with 1, so 0 becomes 1; the incoming changed argument is ignored apart
        // from the checks above.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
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
        return kotlin.Unit.INSTANCE;
    }
}
