/*
 * Calls RegisterTosComposables.TosCheckbox with the captured checked and enabled flags, the
 * modifier and the change callback, and the Composer from the first argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {

    public final boolean checked;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function1 onChange;
    public final int changedFlags;
    public final int flags;

    public ToggleLambda(boolean checked, Modifier modifier, boolean enabled, Function1 onChange,
                  int $changed, int $force) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changedFlags = $changed;
        this.flags = $force;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or a cast or the getClass call throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changedFlags gets its lowest bit set before updateChangedFlags, so 0 becomes 1; flags is
        // passed on unchanged as the last argument.
        int updated$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function1 onChange = this.onChange;
        int $force = this.flags;
        RegisterTosComposables.TosCheckbox(this.checked, this.modifier, this.enabled, onChange, composer, updated$iv, $force);
        return Unit.INSTANCE;
    }
}
