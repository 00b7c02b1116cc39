/*
 * Compose content lambda that draws a field label. Invoking it with a composer passes the stored
 * string resource and appearance to FieldLabelKt.renderLabel and returns Unit.
 */
package app.fields;

import io.github.brarotro.kotoseform.fields.LabelFieldAppearance;

import app.text.StringResource;

public final class LabelFieldContent implements kotlin.jvm.functions.Function2 {

    public final StringResource state;

    public final LabelFieldAppearance appearance;

    public LabelFieldContent(StringResource state, LabelFieldAppearance appearance, int changedFlags) {
        this.state = state;
        this.appearance = appearance;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The changed-flags argument is always updateChangedFlags(1), never the incoming changed
        // value, which is only cast to Integer and throws ClassCastException for any other type.
        FieldLabelKt.renderLabel(this.state, this.appearance, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
