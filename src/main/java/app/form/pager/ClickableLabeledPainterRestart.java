package app.form.pager;

import io.github.brarotro.kotoseform.utils.PainterRes;

/**
 * Holds the arguments of one PainterButtonKt.clickableLabeledPainter call and repeats it with the
 * composer given to invoke.
 */
public final class ClickableLabeledPainterRestart implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final PainterRes painterRes;
    public final String label;
    public final String subtitle;
    public final long containerColor;
    public final long contentColor;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;
    public final int flags;

    public ClickableLabeledPainterRestart(androidx.compose.ui.Modifier modifier, PainterRes painterRes, String label, String subtitle, long containerColor, long contentColor, kotlin.jvm.functions.Function0 onClick,
                              boolean enabled, boolean selected, int changed, int flags) {
        this.modifier = modifier;
        this.painterRes = painterRes;
        this.label = label;
        this.subtitle = subtitle;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        // Kept so each repeat starts from the bits of the first call.
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The stored bits are OR-ed with 1, so bit 0 is always set, for example 6 becomes 7; the
        // incoming argument is only checked above.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PainterButtonKt.clickableLabeledPainter(
                this.modifier,
                this.painterRes,
                this.label,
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
