/*
 * Captures one SearchStatesKt.ListSection call: the enabled flag, modifier and label, a vertical
 * arrangement held in shape, a horizontal alignment held in colors, a Function0 and one composable
 * slot in contentPadding. invoke takes the composer from its first argument, recomputes the
 * changed bits with bit 0 set and forwards the fields plus the unchanged defaultBits.
 */
package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes SearchStatesKt.ListSection with refreshed changed flags.
public final class SectionLambda implements Function2 {

    public final boolean enabled;

    public final Modifier modifier;

    public final String label;

    public final androidx.compose.foundation.layout.Arrangement.Vertical shape;

    public final androidx.compose.ui.Alignment.Horizontal colors;

    public final Function0 onClick;

    /**
     * contentPadding holds a ComposableLambdaImpl that is handed over as a Function3, so
     * ListSection receives it as a three-argument function.
     */
    public final androidx.compose.runtime.internal.ComposableLambdaImpl contentPadding;

    public final int changedBits;

    public final int defaultBits;

    public SectionLambda(boolean enabled, Modifier modifier, String label, androidx.compose.foundation.layout.Arrangement.Vertical shape, androidx.compose.ui.Alignment.Horizontal colors, Function0 onClick, androidx.compose.runtime.internal.ComposableLambdaImpl contentPadding, int changedBits, int defaultBits) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.label = label;
        this.shape = shape;
        this.colors = colors;
        this.onClick = onClick;
        this.contentPadding = contentPadding;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // A changedBits of 2 enters updateChangedFlags as 3.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        SearchStatesKt.ListSection(this.enabled, this.modifier, this.label, this.shape, this.colors, this.onClick, (kotlin.jvm.functions.Function3) this.contentPadding, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
