package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes ChipScaffold.ChipScrollContainer with refreshed changed flags.
public final class RowLambda implements Function2 {

    public final androidx.compose.runtime.internal.ComposableLambdaImpl leading;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl trailing;

    public final Modifier modifier;

    public final boolean enabled;

    public final Modifier.Companion alignment;

    public final float weight;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl padding;

    public final int changedBits;

    /**
     * leading, trailing and padding share one type, so their order decides placement and a swap
     * still compiles.
     */
    public RowLambda(androidx.compose.runtime.internal.ComposableLambdaImpl leading, androidx.compose.runtime.internal.ComposableLambdaImpl trailing, Modifier modifier, boolean enabled, Modifier.Companion alignment, float weight, androidx.compose.runtime.internal.ComposableLambdaImpl padding, int changedBits) {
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
        // Bit 0 is forced on, e.g. 2 becomes 3. ChipScrollContainer receives only this one flag
        // word.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ChipScaffold.ChipScrollContainer(this.leading, this.trailing, this.modifier, this.enabled, this.alignment, this.weight, this.padding, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
