package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.IconButtonFIeldKt;
import io.github.brarotro.kotoseform.fields.IconButtonFieldAppearance;
import io.github.brarotro.kotoseform.utils.PainterRes;

/**
 * Replays the IconButtonField overload taking icon, text, appearance, click handler and enabled
 * flag, rather than an IconButtonField object.
 */
public final class IconButtonFieldLambda implements el.p_2 {
    public final PainterRes painterRes;
    public final nk.a_2 text;
    public final IconButtonFieldAppearance appearance;
    public final el.a_2 onClick;
    public final boolean enabled;
    public final int changed;

    public IconButtonFieldLambda(PainterRes painterRes, nk.a_2 text, IconButtonFieldAppearance appearance, el.a_2 onClick, boolean enabled, int changed) {
        this.painterRes = painterRes;
        this.text = text;
        this.appearance = appearance;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) changed).intValue();
        // changed is or'ed with 1 (0 gives 1). This overload takes no defaults word.
        IconButtonFIeldKt.IconButtonField(this.painterRes, this.text, this.appearance, this.onClick, this.enabled, composer, bm.a_2.n(this.changed | 1));
        return qk.f0_2.a;
    }
}
