/*
 * Captures a PhoneField call with its field, appearance, modifier, colors and interaction source,
 * so that invoke can run that composable again given a Composer and an Integer.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.FieldColors;
import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;
import io.github.brarotro.kotoseform.fields.PhoneField;

public final class PhoneFieldLambda2 implements kotlin.jvm.functions.Function2 {
    public final PhoneField phoneField;
    public final InputFieldAppearance appearance;
    public final androidx.compose.ui.Modifier modifier;
    public final FieldColors colors;
    /**
     * Typed as MutableInteractionSource here, so no cast is needed when it reaches PhoneField.
     */
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final int changed;
    /**
     * Defaults mask, passed to PhoneField exactly as stored.
     */
    public final int defaults;

    public PhoneFieldLambda2(PhoneField phoneField, InputFieldAppearance appearance, androidx.compose.ui.Modifier modifier, FieldColors colors, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, int changed, int defaults) {
        this.phoneField = phoneField;
        this.appearance = appearance;
        this.modifier = modifier;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // The stored changed mask gets its lowest bit set, then updateChangedFlags converts it.
        // The Integer argument only goes through unboxing, so a wrong type throws
        // ClassCastException.
        PhoneFieldKt.PhoneField(this.phoneField, this.appearance, this.modifier, this.colors, this.interactionSource, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
