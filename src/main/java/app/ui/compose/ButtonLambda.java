/*
 * Calls PrescriberSearchStatusKt.renderStatus again with the enabled flag, label, padding,
 * modifier and click callback captured at construction, and the Composer given as the first
 * argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final boolean enabled;
    public final String label;
    public final PaddingValues state;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;
    public final int flags;

    public ButtonLambda(boolean enabled, String label, PaddingValues state, Modifier modifier,
                  kotlin.jvm.functions.Function0 onClick, int $changed, int $force) {
        this.enabled = enabled;
        this.label = label;
        this.state = state;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = $changed;
        this.flags = $force;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or a cast or the getClass call throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The captured changed flags get their lowest bit set before updateChangedFlags, for
        // example 0 becomes 1; flags goes through unchanged as the last argument.
        int updated$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        int $force = this.flags;
        PrescriberSearchStatusKt.renderStatus(this.enabled, this.label, this.state, this.modifier, onClick, composer, updated$iv, $force);
        return Unit.INSTANCE;
    }
}
