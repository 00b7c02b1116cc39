/*
 * Renders the field-based MultipleSelectionField overload for a captured SelectableField with
 * whatever composer invoke receives.
 */
package selection;

import io.github.brarotro.kotoseform.compose.fields.selectable.MultipleSelectionFieldKt;
import io.github.brarotro.kotoseform.fields.SelectableField;

public final class MultipleSelectionFieldSimpleLambda implements kotlin.jvm.functions.Function2 {
    public final SelectableField field;

    public final int changed;

    public MultipleSelectionFieldSimpleLambda(SelectableField field, int i) {
        this.field = field;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The lowest changed bit is set before updateChangedFlags, so 0 becomes 1 and 6 becomes 7,
        // while a value that already has it set stays the same.
        MultipleSelectionFieldKt.MultipleSelectionField(this.field, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
