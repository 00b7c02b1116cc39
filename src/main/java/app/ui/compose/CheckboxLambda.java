/*
 * Calls SsoNotice.ssoNotice with the captured text, the boolean received as checked and kept in
 * enabled, and the modifier, using the Composer given as the first argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckboxLambda implements Function2 {

    public final String text;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;

    public CheckboxLambda(String text, boolean checked, Modifier modifier, int $changed) {
        this.text = text;
        this.enabled = checked;
        this.modifier = modifier;
        this.changedFlags = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The captured flags get their lowest bit set before updateChangedFlags, so 4 becomes 5.
        int updated$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier mod = this.modifier;
        SsoNotice.ssoNotice(this.text, this.enabled, mod, composer, updated$iv);
        return Unit.INSTANCE;
    }
}
