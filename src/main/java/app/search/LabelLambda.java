/*
 * Stores an int, a float, three slot values and a c0.j2_2 value for
 * SearchScaffold.SnackbarWithFab. invoke passes them back in their declared order with the
 * composer from its first argument.
 */
package app.search;

import app.util2.Composer;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes SearchScaffold.SnackbarWithFab with fixed changed flags.
public final class LabelLambda implements Function2 {

    public final int index;

    public final float weight;

    public final k1.a_2 leading;

    public final k1.a_2 trailing;

    public final k1.a_2 shape;

    public final c0.j2_2 modifier;

    public LabelLambda(int index, float weight, k1.a_2 leading, k1.a_2 trailing, k1.a_2 shape, c0.j2_2 modifier, int changedBits) {
        this.index = index;
        this.weight = weight;
        this.leading = leading;
        this.trailing = trailing;
        this.shape = shape;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // The changed value comes from bm.a_2.n applied to the constant 1. SnackbarWithFab takes
        // no defaults int after it.
        int $changed = bm.a_2.n(1);
        SearchScaffold.SnackbarWithFab(this.index, this.weight, this.leading, this.trailing, this.shape, this.modifier, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
