/*
 * Captures a SwitchField call built from a boxed Boolean value, a label, an appearance, a
 * modifier, an enabled flag and a change callback, so that invoke can run that composable again
 * given a Composer.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.SwitchFieldKt;
import io.github.brarotro.kotoseform.fields.SwitchFieldAppearance;

public final class SwitchFieldLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Boxed, so it may be null, and it is handed to SwitchField without unboxing.
     */
    public final Boolean value;
    public final String label;
    public final SwitchFieldAppearance appearance;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    /**
     * Forwarded unchanged; this class never calls it.
     */
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final int changed;
    public final int defaults;

    public SwitchFieldLambda(Boolean value, String label, SwitchFieldAppearance appearance, androidx.compose.ui.Modifier modifier, boolean enabled, kotlin.jvm.functions.Function1 onValueChange, int changed, int defaults) {
        this.value = value;
        this.label = label;
        this.appearance = appearance;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // The Integer argument is unboxed and ignored. changed gets its low bit set before
        // updateChangedFlags, and defaults passes as stored.
        SwitchFieldKt.SwitchField(this.value, this.label, this.appearance, this.modifier, this.enabled, this.onValueChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
