/*
 * Holds every argument of the detailed MultipleSelectionField composable so the same call can be
 * made again later with a new composer. Each invoke forwards the captured values in the
 * composable's parameter order. The changed flags are adjusted first, and the defaults mask is
 * passed as is.
 */
package selection;

import io.github.brarotro.kotoseform.compose.fields.selectable.MultipleSelectionFieldKt;
import io.github.brarotro.kotoseform.fields.SelectableFieldAppearance;

public final class MultipleSelectionFieldLambda implements kotlin.jvm.functions.Function2 {
    public final boolean selected;

    public final String label;

    public final SelectableFieldAppearance appearance;

    public final androidx.compose.ui.Modifier modifier;

    public final boolean enabled;

    public final boolean readOnly;

    public final boolean showDivider;

    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Changed flags at construction; invoke sets the lowest bit with changed | 1 and passes the
     * result through updateChangedFlags, so a value of 4 becomes 5 before that call.
     */
    public final int changed;

    /**
     * Passed on unchanged on every invoke.
     */
    public final int defaults;

    public MultipleSelectionFieldLambda(boolean z, String str, SelectableFieldAppearance selectableFieldAppearance, androidx.compose.ui.Modifier modifier, boolean z2, boolean z3, boolean z4, kotlin.jvm.functions.Function0 onClick, int i, int i2) {
        this.selected = z;
        this.label = str;
        this.appearance = selectableFieldAppearance;
        this.modifier = modifier;
        this.enabled = z2;
        this.readOnly = z3;
        this.showDivider = z4;
        this.onClick = onClick;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        MultipleSelectionFieldKt.MultipleSelectionField(this.selected, this.label, this.appearance, this.modifier, this.enabled, this.readOnly, this.showDivider, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
