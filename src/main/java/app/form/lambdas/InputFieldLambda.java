/*
 * Captures a short InputField call, made of an InputField object with a modifier, an appearance
 * and trailing content, so that invoke can run the composable again given a Composer.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.InputFieldKt;
import io.github.brarotro.kotoseform.fields.InputField;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;

public final class InputFieldLambda implements kotlin.jvm.functions.Function2 {
    public final InputField inputField;
    public final androidx.compose.ui.Modifier modifier;
    public final InputFieldAppearance appearance;
    /**
     * A two-argument function passed to InputField unchanged; this class does not call it.
     */
    public final kotlin.jvm.functions.Function2 trailingContent;
    public final int changed;
    public final int defaults;

    public InputFieldLambda(InputField inputField, androidx.compose.ui.Modifier modifier, InputFieldAppearance appearance, kotlin.jvm.functions.Function2 trailingContent, int changed, int defaults) {
        this.inputField = inputField;
        this.modifier = modifier;
        this.appearance = appearance;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // The stored changed mask gains its low bit and goes through updateChangedFlags. defaults
        // is passed as stored, and the second invoke argument is ignored after unboxing.
        InputFieldKt.InputField(this.inputField, this.modifier, this.appearance, this.trailingContent, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
