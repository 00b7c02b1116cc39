/*
 * Replays a ParagraphField composable for a single field and its appearance. On each invoke it
 * passes the Composer from the first argument, the adjusted changed mask and the raw flags.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.ParagraphFieldKt;
import io.github.brarotro.kotoseform.fields.ParagraphField;
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance;

public final class ParagraphFieldLambda implements kotlin.jvm.functions.Function2 {
    public final ParagraphField field;

    public final ParagraphFieldAppearance appearance;

    public final int changed;

    public final int flags;

    public ParagraphFieldLambda(ParagraphField paragraphField, ParagraphFieldAppearance paragraphFieldAppearance, int i, int i2) {
        this.field = paragraphField;
        this.appearance = paragraphFieldAppearance;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changed is set before updateChangedFlags. flags is passed unchanged as the last
        // argument to ParagraphField.
        final int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ParagraphFieldKt.ParagraphField(this.field, this.appearance, composer, b, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
