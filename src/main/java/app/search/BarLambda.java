package app.search;

import androidx.compose.ui.d_2;
import app.util2.Composer;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes ToolbarKt.Toolbar with refreshed changed flags.
public final class BarLambda implements Function2 {

    public final d_2 modifier;

    public final c0.j2_2 shape;

    public final k1.a_2 leading;

    public final k1.a_2 center;

    public final k1.a_2 trailing;

    public final int changedBits;

    public final int defaultBits;

    /**
     * leading, center and trailing share one type, so swapping them compiles but places content in
     * the wrong slot.
     */
    public BarLambda(d_2 modifier, c0.j2_2 shape, k1.a_2 leading, k1.a_2 center, k1.a_2 trailing, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.shape = shape;
        this.leading = leading;
        this.center = center;
        this.trailing = trailing;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // Bit 0 is set whatever changedBits held; defaultBits is forwarded unchanged.
        int $changed = bm.a_2.n(this.changedBits | 1);
        ToolbarKt.Toolbar(this.modifier, this.shape, this.leading, this.center, this.trailing, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
