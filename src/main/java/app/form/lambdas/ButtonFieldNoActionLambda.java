package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.ButtonFieldKt;
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance;

/**
 * Calls ButtonFieldKt.a again with the captured state and appearance.
 */
public final class ButtonFieldNoActionLambda implements el.p_2 {
    public final nk.a_2 state;

    public final ButtonFieldAppearance appearance;

    public final int changed;

    public ButtonFieldNoActionLambda(nk.a_2 state, ButtonFieldAppearance buttonFieldAppearance, int i) {
        this.state = state;
        this.appearance = buttonFieldAppearance;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // The stored mask is passed with its lowest bit forced on.
        final int b = bm.a_2.n(this.changed | 1);
        ButtonFieldKt.a(this.state, this.appearance, composer, b);
        return qk.f0_2.a;
    }
}
