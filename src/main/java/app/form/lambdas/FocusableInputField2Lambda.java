/*
 * Captures the arguments of one FocusableInputField2 call, so that invoke can run that composable
 * again with the same focusable field, appearance, content lambda and changed mask.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.FocusableField;
import io.github.brarotro.kotoseform.compose.fields.FocusableInputFieldKt;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;

public final class FocusableInputField2Lambda implements kotlin.jvm.functions.Function2 {
    public final FocusableField focusableField;
    public final InputFieldAppearance appearance;
    /**
     * A four-argument function handed through to FocusableInputField2 without being called here.
     */
    public final kotlin.jvm.functions.Function4 content;
    public final int changed;

    public FocusableInputField2Lambda(FocusableField focusableField, InputFieldAppearance appearance, kotlin.jvm.functions.Function4 content, int changed) {
        this.focusableField = focusableField;
        this.appearance = appearance;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // Only the first argument is used, as the Composer. The stored mask has its low bit set
        // before updateChangedFlags, and no defaults mask is passed.
        FocusableInputFieldKt.FocusableInputField2(this.focusableField, this.appearance, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
