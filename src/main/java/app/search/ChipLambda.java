package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes SearchScaffold.Scaffold with refreshed changed flags.
public final class ChipLambda implements Function2 {

    public final Modifier modifier;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl selected;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl enabled;

    public final int index;

    public final float elevation;

    public final long startPadding;

    public final long endPadding;

    public final androidx.compose.foundation.layout.WindowInsets shape;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl label;

    public final int changedBits;

    public final int defaultBits;

    /**
     * startPadding and endPadding are both long, and selected, enabled and label share one type; a
     * swap within either group compiles but misroutes.
     */
    public ChipLambda(Modifier modifier, androidx.compose.runtime.internal.ComposableLambdaImpl selected, androidx.compose.runtime.internal.ComposableLambdaImpl enabled, int index, float elevation, long startPadding, long endPadding, androidx.compose.foundation.layout.WindowInsets shape, androidx.compose.runtime.internal.ComposableLambdaImpl label, int changedBits, int defaultBits) {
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
        $composer2 = (Composer) $composer;
        // Bit 0 is forced on, e.g. 12 becomes 13; defaultBits passes unchanged.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        SearchScaffold.Scaffold(this.modifier, this.selected, this.enabled, this.index, this.elevation, this.startPadding, this.endPadding, this.shape, this.label, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
