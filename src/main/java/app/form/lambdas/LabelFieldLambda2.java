/*
 * Captures a LabelField call with its field, appearance and masks, so that invoke can run that
 * composable again given a Composer.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.LabelFieldKt;
import io.github.brarotro.kotoseform.fields.LabelField;
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance;

public final class LabelFieldLambda2 implements kotlin.jvm.functions.Function2 {
    public final LabelField labelField;
    public final LabelFieldAppearance appearance;
    public final int changed;
    public final int defaults;

    public LabelFieldLambda2(LabelField labelField, LabelFieldAppearance appearance, int changed, int defaults) {
        this.labelField = labelField;
        this.appearance = appearance;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // The incoming Integer is unboxed but unused. The stored changed mask gets its low bit set
        // and passes through updateChangedFlags, while defaults passes as stored.
        LabelFieldKt.LabelField(this.labelField, this.appearance, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
