/*
 * Holds the arguments of one ToolbarKt.Toolbar call so that Compose can run that call again when
 * its scope is invalidated. The constructor captures the modifier, the WindowInsets in shape, the
 * three slot lambdas and two ints. invoke casts its first argument to a Composer, derives the
 * changed value from the stored bits and forwards everything in the same order.
 */
package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes ToolbarKt.Toolbar with refreshed changed flags.
public final class BarLambda implements Function2 {

    public final Modifier modifier;

    public final androidx.compose.foundation.layout.WindowInsets shape;

    public final androidx.compose.runtime.internal.ComposableLambda leading;

    public final androidx.compose.runtime.internal.ComposableLambda center;

    public final androidx.compose.runtime.internal.ComposableLambda trailing;

    public final int changedBits;

    public final int defaultBits;

    public BarLambda(Modifier modifier, androidx.compose.foundation.layout.WindowInsets shape, androidx.compose.runtime.internal.ComposableLambda leading, androidx.compose.runtime.internal.ComposableLambda center, androidx.compose.runtime.internal.ComposableLambda trailing, int changedBits, int defaultBits) {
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
        // Bit 0 is ORed in before the runtime adjusts the flags, so a changedBits of 6 enters
        // updateChangedFlags as 7.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The slots are cast to Function2 to fit the Toolbar parameters, defaultBits is passed
        // unchanged, and Unit.INSTANCE is returned because the Function2 contract needs an Object
        // result.
        ToolbarKt.Toolbar(this.modifier, this.shape, (Function2) this.leading, (Function2) this.center, (Function2) this.trailing, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
