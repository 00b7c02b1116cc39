/*
 * Captures the arguments of one DropdownField call, so that invoke, given a Composer and an
 * Integer, can run that composable again with the same dropdown field, modifier, colors,
 * interaction source, changed mask and defaults mask.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.FieldColors;
import io.github.brarotro.kotoseform.compose.fields.DropDownFieldKt;
import io.github.brarotro.kotoseform.fields.DropDownField;

public final class DropdownFieldLambda implements kotlin.jvm.functions.Function2 {
    public final DropDownField dropDownField;
    public final androidx.compose.ui.Modifier modifier;
    public final FieldColors colors;
    /**
     * Stored as a plain InteractionSource but cast to MutableInteractionSource in invoke, so any
     * other implementation throws ClassCastException there.
     */
    public final androidx.compose.foundation.interaction.InteractionSource interactionSource;
    public final int changed;
    public final int defaults;

    public DropdownFieldLambda(DropDownField dropDownField, androidx.compose.ui.Modifier modifier, FieldColors colors, androidx.compose.foundation.interaction.InteractionSource interactionSource, int changed, int defaults) {
        this.dropDownField = dropDownField;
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
        // The stored changed mask gets its lowest bit set and then passes through
        // updateChangedFlags; the incoming second argument is not used.
        DropDownFieldKt.DropdownField(this.dropDownField, this.modifier, this.colors, (androidx.compose.foundation.interaction.MutableInteractionSource) this.interactionSource, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
