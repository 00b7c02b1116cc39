package app.search;

import androidx.compose.ui.d_2;
import app.util2.Composer;
import el.Function0;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes SearchStatesKt.SearchPanel with refreshed changed flags.
public final class CardLambda implements Function2 {

    public final boolean enabled;

    public final String title;

    public final d_2 modifier;

    public final c0.c_2.j_2 shape;

    public final o1.d_2.a_2 onClick;

    public final Function0 elevation;

    public final k1.a_2 header;

    public final k1.a_2 body;

    public final k1.a_2 footer;

    public final int changedBits;

    public final int defaultBits;

    /**
     * header, body and footer share one type, as do nothing else here; their order decides which
     * slot each fills, and a swap still compiles.
     */
    public CardLambda(boolean enabled, String title, d_2 modifier, c0.c_2.j_2 shape, o1.d_2.a_2 onClick, Function0 elevation, k1.a_2 header, k1.a_2 body, k1.a_2 footer, int changedBits, int defaultBits) {
        this.enabled = enabled;
        this.title = title;
        this.modifier = modifier;
        this.shape = shape;
        this.onClick = onClick;
        this.elevation = elevation;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // Bit 0 is always set, e.g. 10 becomes 11; defaultBits is not touched.
        int $changed = bm.a_2.n(this.changedBits | 1);
        // Argument order must track SearchPanel's parameters.
        SearchStatesKt.SearchPanel(this.enabled, this.title, this.modifier, this.shape, this.onClick, this.elevation, this.header, this.body, this.footer, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
