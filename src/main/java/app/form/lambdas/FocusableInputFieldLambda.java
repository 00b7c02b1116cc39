/*
 * Captures the arguments of one FocusableInputField call, so that invoke can run that composable
 * again with the same focusable field, appearance, content lambda and changed mask.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.FocusableField;
import io.github.brarotro.kotoseform.compose.fields.FocusableInputFieldKt;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;

public final class FocusableInputFieldLambda implements kotlin.jvm.functions.Function2 {
    public final FocusableField focusableField;
    public final InputFieldAppearance appearance;
    /**
     * A four-argument function forwarded as is; this class never invokes it.
     */
    public final kotlin.jvm.functions.Function4 content;
    public final int changed;

    public FocusableInputFieldLambda(FocusableField focusableField, InputFieldAppearance appearance, kotlin.jvm.functions.Function4 content, int changed) {
        this.focusableField = focusableField;
        this.appearance = appearance;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // The second invoke argument is unboxed and then ignored. The stored mask gains its lowest
        // bit before updateChangedFlags, and this call takes no defaults mask.
        FocusableInputFieldKt.FocusableInputField(this.focusableField, this.appearance, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
