/*
 * Captures two slot values, a modifier, an enabled flag, an alignment, a float weight and a
 * padding value for ChipScaffold.ChipScrollContainer, then replays that call from invoke with the
 * given composer.
 */
package app.search;

import androidx.compose.ui.d_2;
import app.util2.Composer;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes ChipScaffold.ChipScrollContainer with refreshed changed flags.
public final class RowLambda implements Function2 {

    public final k1.a_2 leading;

    public final k1.a_2 trailing;

    public final d_2 modifier;

    public final boolean enabled;

    public final d_2.a_2 alignment;

    public final float weight;

    public final k1.a_2 padding;

    public final int changedBits;

    public RowLambda(k1.a_2 leading, k1.a_2 trailing, d_2 modifier, boolean enabled, d_2.a_2 alignment, float weight, k1.a_2 padding, int changedBits) {
        this.leading = leading;
        this.trailing = trailing;
        this.modifier = modifier;
        this.enabled = enabled;
        this.alignment = alignment;
        this.weight = weight;
        this.padding = padding;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // Bit 0 is set on the stored bits first, so a changedBits of 8 reaches bm.a_2.n as 9.
        int $changed = bm.a_2.n(this.changedBits | 1);
        // ChipScrollContainer gets no defaults int; only the single changed value follows the
        // composer.
        ChipScaffold.ChipScrollContainer(this.leading, this.trailing, this.modifier, this.enabled, this.alignment, this.weight, this.padding, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
