/*
 * Keeps the chip model, tint and click handler of one ButtonContent.Chip call and replays that
 * call from invoke with the composer it receives.
 */
package app.search;

import app.util2.Composer;
import el.Function1;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes ButtonContent.Chip with refreshed changed flags.
public final class ButtonLambda implements Function2 {

    public final PlChipModel state;

    public final o2.w1_2 tint;

    public final Function1 onClick;

    public final int defaultBits;

    public ButtonLambda(PlChipModel state, o2.w1_2 tint, Function1 onClick, int changedBits, int defaultBits) {
        this.state = state;
        this.tint = tint;
        this.onClick = onClick;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        int $changed = bm.a_2.n(1);
        // defaultBits is forwarded exactly as captured, so Chip gets the same defaults value on
        // every replay as on the first call.
        ButtonContent.Chip(this.state, this.tint, this.onClick, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
