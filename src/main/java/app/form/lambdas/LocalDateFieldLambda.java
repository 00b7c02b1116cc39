/*
 * Replays a LocalDateField composable with a captured field, change callback, colors, interaction
 * source and click action. The Composer comes from the first invoke argument and the Integer is
 * ignored.
 */
package app.form.lambdas;

import androidx.compose.foundation.interaction.InteractionSource;
import io.github.brarotro.kotoseform.compose.FieldColors;
import io.github.brarotro.kotoseform.compose.fields.LocalDateFieldKt;
import io.github.brarotro.kotoseform.fields.LocalDateField;

public final class LocalDateFieldLambda implements kotlin.jvm.functions.Function2 {
    public final LocalDateField field;

    public final kotlin.jvm.functions.Function1 onValueChange;

    public final FieldColors colors;

    /**
     * Stored as an InteractionSource but cast to MutableInteractionSource on every invoke.
     */
    public final InteractionSource shape;

    public final kotlin.jvm.functions.Function0 onClick;

    public final int changed;

    public final int flags;

    public LocalDateFieldLambda(LocalDateField localDateField, kotlin.jvm.functions.Function1 function1, FieldColors fieldColors, InteractionSource shape, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.field = localDateField;
        this.onValueChange = function1;
        this.colors = fieldColors;
        this.shape = shape;
        this.onClick = function0;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on changed before updateChangedFlags adjusts it. flags goes last without
        // change.
        final int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // If shape is not a MutableInteractionSource, this cast throws ClassCastException at the
        // first recomposition rather than at construction.
        LocalDateFieldKt.LocalDateField(this.field, this.onValueChange, this.colors, (androidx.compose.foundation.interaction.MutableInteractionSource) shape,
        onClick, composer, b, flags);
        return kotlin.Unit.INSTANCE;
    }
}
