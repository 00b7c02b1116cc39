/*
 * Records the alignment, painter, tint and Function1 content of one ButtonContent.ChipRow call,
 * and forwards them again each time invoke receives a composer.
 */
package app.search;

import androidx.compose.ui.d_2;
import app.util2.Composer;
import el.Function1;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes ButtonContent.ChipRow with refreshed changed flags.
public final class IconLambda implements Function2 {

    public final d_2.a_2 alignment;

    public final yn.b_2 painter;

    public final o2.w1_2 tint;

    public final Function1 content;

    public final int changedBits;

    public final int defaultBits;

    public IconLambda(d_2.a_2 alignment, yn.b_2 painter, o2.w1_2 tint, Function1 content, int changedBits, int defaultBits) {
        this.alignment = alignment;
        this.painter = painter;
        this.tint = tint;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // changedBits with bit 0 forced on is handed to bm.a_2.n, for example 2 becomes 3, and the
        // result is the changed argument.
        int $changed = bm.a_2.n(this.changedBits | 1);
        // defaultBits goes through untouched as the last argument.
        ButtonContent.ChipRow(this.alignment, this.painter, this.tint, this.content, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
