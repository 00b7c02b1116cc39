package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.LabelFieldKt;
import io.github.brarotro.kotoseform.fields.LabelField;
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance;

/**
 * Replays LabelField with the captured field and appearance on the composer given as the first
 * argument.
 */
public final class LabelFieldLambda2 implements el.p_2 {
    public final LabelField labelField;
    public final LabelFieldAppearance appearance;
    public final int changed;
    public final int defaults;

    public LabelFieldLambda2(LabelField labelField, LabelFieldAppearance appearance, int changed, int defaults) {
        this.labelField = labelField;
        this.appearance = appearance;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) changed).intValue();
        // changed is or'ed with 1, so 0 gives 1, and defaults passes unchanged.
        LabelFieldKt.LabelField(this.labelField, this.appearance, composer, bm.a_2.n(this.changed | 1), this.defaults);
        return qk.f0_2.a;
    }
}
