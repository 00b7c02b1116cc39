/*
 * Replays one ChipScaffold.ChipContainer call with the stored alignment, CollapsingHeaderState and
 * title, taking the composer from invoke's first argument.
 */
package app.search;

import androidx.compose.ui.d_2;
import app.util2.Composer;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes ChipScaffold.ChipContainer with fixed changed flags.
public final class DialogLambda implements Function2 {

    public final d_2.a_2 alignment;

    public final CollapsingHeaderState body;

    public final k1.a_2 title;

    public DialogLambda(d_2.a_2 alignment, CollapsingHeaderState body, k1.a_2 title, int changedBits) {
        this.alignment = alignment;
        this.body = body;
        this.title = title;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // The changed value is built from the constant 433 rather than from a field. ChipContainer
        // receives no defaults int.
        int $changed = bm.a_2.n(433);
        ChipScaffold.ChipContainer(this.alignment, this.body, this.title, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
