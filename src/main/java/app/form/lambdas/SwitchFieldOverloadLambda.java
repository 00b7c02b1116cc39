/*
 * Captures the SwitchField overload that takes a SwitchField object, an appearance and a modifier,
 * so that invoke can run that composable again given a Composer.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.SwitchFieldKt;
import io.github.brarotro.kotoseform.fields.SwitchField;
import io.github.brarotro.kotoseform.fields.SwitchFieldAppearance;

public final class SwitchFieldOverloadLambda implements kotlin.jvm.functions.Function2 {
    public final SwitchField switchField;
    public final SwitchFieldAppearance appearance;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    /**
     * Forwarded to SwitchField as is, whereas changed is altered first.
     */
    public final int defaults;

    public SwitchFieldOverloadLambda(SwitchField switchField, SwitchFieldAppearance appearance, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
        this.switchField = switchField;
        this.appearance = appearance;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // The first argument becomes the Composer and the second is only unboxed. The stored
        // changed mask gets its lowest bit set and passes through updateChangedFlags.
        SwitchFieldKt.SwitchField(this.switchField, this.appearance, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
