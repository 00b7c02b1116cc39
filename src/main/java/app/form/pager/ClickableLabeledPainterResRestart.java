package app.form.pager;

/**
 * Holds the arguments of one PainterButtonKt.clickableLabeledPainterRes call and repeats that call
 * with the composer given to invoke.
 */
public final class ClickableLabeledPainterResRestart implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Integer iconRes;
    public final String title;
    public final String subtitle;
    public final long containerColor;
    public final long contentColor;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final int flags;

    public ClickableLabeledPainterResRestart(androidx.compose.ui.Modifier modifier, Integer iconRes, String title, String subtitle, long containerColor, long contentColor, kotlin.jvm.functions.Function0 onClick, boolean enabled, boolean selected, int mask, int flags) {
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
        // Throws ClassCastException if the composer is not a androidx.compose.runtime.Composer.
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The incoming changed value is only cast and null-checked above; the bits passed on
        // always come from the constant 1.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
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
        return kotlin.Unit.INSTANCE;
    }
}
