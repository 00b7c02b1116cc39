/*
 * Stores the nine arguments and two int values of one SearchScaffold.Scaffold call. Each time
 * invoke runs, it forwards them in field order together with the composer it receives.
 */
package app.search;

import androidx.compose.ui.d_2;
import app.util2.Composer;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes SearchScaffold.Scaffold with refreshed changed flags.
public final class ChipLambda implements Function2 {

    public final d_2 modifier;

    public final k1.a_2 selected;

    public final k1.a_2 enabled;

    public final int index;

    public final float elevation;

    /**
     * startPadding and endPadding are raw longs passed through with no conversion in this class.
     */
    public final long startPadding;

    public final long endPadding;

    public final c0.j2_2 shape;

    public final k1.a_2 label;

    public final int changedBits;

    public final int defaultBits;

    public ChipLambda(d_2 modifier, k1.a_2 selected, k1.a_2 enabled, int index, float elevation, long startPadding, long endPadding, c0.j2_2 shape, k1.a_2 label, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.index = index;
        this.elevation = elevation;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.shape = shape;
        this.label = label;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        // The Object argument must be an app.util2.Composer. A composer of any other type fails
        // this cast with a ClassCastException.
        $composer2 = (Composer) $composer;
        // Bit 0 is ORed into changedBits before bm.a_2.n is applied, so a stored 4 goes in as 5.
        int $changed = bm.a_2.n(this.changedBits | 1);
        SearchScaffold.Scaffold(this.modifier, this.selected, this.enabled, this.index, this.elevation, this.startPadding, this.endPadding, this.shape, this.label, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
