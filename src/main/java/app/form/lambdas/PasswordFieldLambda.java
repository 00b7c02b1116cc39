/*
 * Replays a PasswordField composable with a captured field, input appearance and Modifier. Each
 * invoke passes the Composer from the first argument, then the adjusted changed mask, then the raw
 * flags.
 */
package app.form.lambdas;

import androidx.compose.ui.Modifier;
import io.github.brarotro.kotoseform.compose.fields.PasswordFieldKt;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;
import io.github.brarotro.kotoseform.fields.PasswordField;

public final class PasswordFieldLambda implements kotlin.jvm.functions.Function2 {
    public final PasswordField field;

    public final InputFieldAppearance appearance;

    /**
     * Applied to the password field exactly as captured on every recomposition.
     */
    public final Modifier modifier;

    public final int changed;

    public final int flags;

    public PasswordFieldLambda(PasswordField passwordField, InputFieldAppearance inputFieldAppearance, Modifier modifier, int i, int i2) {
        this.field = passwordField;
        this.appearance = inputFieldAppearance;
        this.modifier = modifier;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changed is set before updateChangedFlags. The order of the two ints matters,
        // because flags must stay unadjusted.
        final int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PasswordFieldKt.PasswordField(this.field, this.appearance, this.modifier, composer, b,
        flags);
        return kotlin.Unit.INSTANCE;
    }
}
