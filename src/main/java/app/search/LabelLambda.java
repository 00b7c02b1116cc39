package app.search;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes SearchScaffold.SnackbarWithFab with fixed changed flags.
public final class LabelLambda implements Function2 {

    public final int index;

    public final float weight;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl leading;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl trailing;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl shape;

    public final androidx.compose.foundation.layout.WindowInsets modifier;

    /**
     * leading, trailing and shape share one type, so their order decides which slot each fills.
     */
    public LabelLambda(int index, float weight, androidx.compose.runtime.internal.ComposableLambdaImpl leading, androidx.compose.runtime.internal.ComposableLambdaImpl trailing, androidx.compose.runtime.internal.ComposableLambdaImpl shape, androidx.compose.foundation.layout.WindowInsets modifier, int changedBits) {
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
        // The flag word comes from the constant 1 alone and never varies between restarts.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        SearchScaffold.SnackbarWithFab(this.index, this.weight, this.leading, this.trailing, this.shape, this.modifier, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
