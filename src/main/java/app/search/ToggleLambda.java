/*
 * Captures the checked flag, text, Function0, modifier and vertical arrangement of one
 * SearchStatesKt.ContentState call and replays it from invoke.
 */
package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes SearchStatesKt.ContentState with refreshed changed flags.
public final class ToggleLambda implements Function2 {

    public final boolean checked;

    public final String text;

    public final Function0 onCheckedChange;

    public final Modifier modifier;

    /**
     * The field named colors holds an Arrangement.Vertical and is forwarded as the fifth argument.
     */
    public final androidx.compose.foundation.layout.Arrangement.Vertical colors;

    public final int changedBits;

    public ToggleLambda(boolean checked, String text, Function0 onCheckedChange, Modifier modifier, androidx.compose.foundation.layout.Arrangement.Vertical colors, int changedBits) {
        this.checked = checked;
        this.text = text;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.colors = colors;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // changedBits with bit 0 set goes through updateChangedFlags, so 10 becomes 11 first. No
        // defaults int is stored or passed.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        SearchStatesKt.ContentState(this.checked, this.text, this.onCheckedChange, this.modifier, this.colors, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
