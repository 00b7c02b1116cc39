/*
 * Captures a PhoneFieldLayout call, made of a modifier with leading content, a text field lambda,
 * trailing content, the enabled flag and content padding, so that invoke can run that layout again
 * with a given composer.
 */
package app.form.lambdas;

import image.decode.p1_2;

import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;

public final class PhoneFieldLayoutLambda implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final el.p_2 leadingContent;
    /**
     * A three-argument function, unlike the two-argument leading and trailing content, forwarded
     * unchanged.
     */
    public final el.q_2 textField;
    public final el.p_2 trailingContent;
    public final boolean enabled;
    public final p1_2 contentPadding;
    public final int changed;
    public final int defaults;

    public PhoneFieldLayoutLambda(androidx.compose.ui.d_2 modifier, el.p_2 leadingContent, el.q_2 textField, el.p_2 trailingContent, boolean enabled, p1_2 contentPadding, int changed, int defaults) {
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.textField = textField;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) changed).intValue();
        // Only one changed mask exists here. Its low bit is set before conversion, and defaults is
        // forwarded as stored.
        PhoneFieldKt.PhoneFieldLayout(this.modifier, this.leadingContent, this.textField, this.trailingContent, this.enabled, this.contentPadding, composer, bm.a_2.n(this.changed | 1), this.defaults);
        return qk.f0_2.a;
    }
}
