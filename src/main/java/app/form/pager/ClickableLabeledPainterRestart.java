/*
 * Saves the arguments of one PainterButtonKt.clickableLabeledPainter call, which takes a
 * PainterRes, so a two-argument invoke can repeat it. Unlike the resource-id variant, it keeps the
 * caller's changed bits. invoke ORs 1 into them and runs the result through bm.a_2.n. It then
 * passes the c1.k_2 composer, every field and the flags, and returns qk.f0_2.a.
 */
package app.form.pager;

import io.github.brarotro.kotoseform.utils.PainterRes;

public final class ClickableLabeledPainterRestart implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final PainterRes painterRes;
    public final String label;
    public final String subtitle;
    public final long containerColor;
    public final long contentColor;
    public final el.a_2 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;
    public final int flags;

    public ClickableLabeledPainterRestart(androidx.compose.ui.d_2 modifier, PainterRes painterRes, String label, String subtitle, long containerColor, long contentColor, el.a_2 onClick,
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
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A null or non-Integer second argument makes the following cast or getClass call throw
        // before anything is drawn.
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Setting the lowest bit turns a saved changed of 0 into 1 and 4 into 5; bits that are
        // already set are kept.
        int changedBits = bm.a_2.n(this.changed | 1);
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
        return qk.f0_2.a;
    }
}
