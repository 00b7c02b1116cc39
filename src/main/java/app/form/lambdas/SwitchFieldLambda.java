package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.SwitchFieldKt;
import io.github.brarotro.kotoseform.fields.SwitchFieldAppearance;

/**
 * Replays the SwitchField overload taking a raw value, label and change callback. value is a boxed
 * Boolean and is passed on as stored, null included.
 */
public final class SwitchFieldLambda implements el.p_2 {
    public final Boolean value;
    public final String label;
    public final SwitchFieldAppearance appearance;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final el.l_2 onValueChange;
    public final int changed;
    public final int defaults;

    public SwitchFieldLambda(Boolean value, String label, SwitchFieldAppearance appearance, androidx.compose.ui.d_2 modifier, boolean enabled, el.l_2 onValueChange, int changed, int defaults) {
        this.value = value;
        this.label = label;
        this.appearance = appearance;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) changed).intValue();
        // changed is or'ed with 1 (0 gives 1), and defaults passes through.
        SwitchFieldKt.SwitchField(this.value, this.label, this.appearance, this.modifier, this.enabled, this.onValueChange, composer, bm.a_2.n(this.changed | 1), this.defaults);
        return qk.f0_2.a;
    }
}
