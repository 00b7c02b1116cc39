/*
 * Keeps one float and calls LoadingKt.LoadingIndicator with it and the composer from invoke.
 */
package app.search;

import app.util2.Composer;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes LoadingKt.LoadingIndicator with fixed changed flags.
public final class SpacerLambda implements Function2 {

    public final float height;

    public SpacerLambda(int changedBits, float height) {
        this.height = height;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // The changed value is derived from the constant 1. Only the height and the composer
        // accompany it.
        int $changed = bm.a_2.n(1);
        LoadingKt.LoadingIndicator(this.height, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
