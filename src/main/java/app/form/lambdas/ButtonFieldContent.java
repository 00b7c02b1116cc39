/*
 * Replays a ButtonField composable call as a function of a Composer and an Integer, the shape
 * Compose uses to restart a scope. The field, appearance and both int masks are fixed at
 * construction and sent back on each invoke. The Integer is unboxed but otherwise ignored.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.ButtonFieldKt;
import io.github.brarotro.kotoseform.fields.ButtonField;
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance;

public final class ButtonFieldContent implements kotlin.jvm.functions.Function2 {
    public final ButtonField field;

    public final ButtonFieldAppearance appearance;

    public final int changed;

    public final int flags;

    public ButtonFieldContent(ButtonField buttonField, ButtonFieldAppearance buttonFieldAppearance, int i, int i2) {
        this.field = buttonField;
        this.appearance = buttonFieldAppearance;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 sets bit 0 of the captured changed mask before updateChangedFlags adjusts it.
        // flags is passed through untouched as the last argument.
        final int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonFieldKt.ButtonField(this.field, this.appearance, composer, b, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
