package selection;

import io.github.brarotro.kotoseform.compose.fields.selectable.MultipleSelectionFieldKt;
import io.github.brarotro.kotoseform.fields.SelectableFieldAppearance;

/**
 * Replays a MultipleSelectionField call with every captured argument, so it can run again later
 * with the same values.
 */
public final class MultipleSelectionFieldLambda implements el.p_2 {
    public final boolean selected;

    public final String label;

    public final SelectableFieldAppearance appearance;

    public final androidx.compose.ui.d_2 modifier;

    public final boolean enabled;

    public final boolean readOnly;

    public final boolean showDivider;

    public final el.a_2 onClick;

    public final int changed;

    public final int defaults;

    public MultipleSelectionFieldLambda(boolean z, String str, SelectableFieldAppearance selectableFieldAppearance, androidx.compose.ui.d_2 modifier, boolean z2, boolean z3, boolean z4, el.a_2 onClick, int i, int i2) {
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
        c1.k_2 composer = (c1.k_2) obj;
        // Only changed gets its lowest bit forced on, so 2 becomes 3; defaults is passed exactly
        // as captured.
        MultipleSelectionFieldKt.MultipleSelectionField(this.selected, this.label, this.appearance, this.modifier, this.enabled, this.readOnly, this.showDivider, this.onClick, composer, bm.a_2.n(this.changed | 1), this.defaults);
        return qk.f0_2.a;
    }
}
