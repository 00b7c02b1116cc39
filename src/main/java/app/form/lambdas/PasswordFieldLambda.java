package app.form.lambdas;

import androidx.compose.ui.d_2;
import io.github.brarotro.kotoseform.compose.fields.PasswordFieldKt;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;
import io.github.brarotro.kotoseform.fields.PasswordField;

/**
 * Calls PasswordField again with the captured field, appearance and modifier.
 */
public final class PasswordFieldLambda implements el.p_2 {
    public final PasswordField field;

    public final InputFieldAppearance appearance;

    public final d_2 modifier;

    public final int changed;

    public final int flags;

    public PasswordFieldLambda(PasswordField passwordField, InputFieldAppearance inputFieldAppearance, d_2 modifier, int i, int i2) {
        this.field = passwordField;
        this.appearance = inputFieldAppearance;
        this.modifier = modifier;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // changed is passed with its lowest bit forced on, e.g. 4 becomes 5. flags is passed
        // through untouched.
        final int b = bm.a_2.n(this.changed | 1);
        PasswordFieldKt.PasswordField(this.field, this.appearance, this.modifier, composer, b,
        flags);
        return qk.f0_2.a;
    }
}
