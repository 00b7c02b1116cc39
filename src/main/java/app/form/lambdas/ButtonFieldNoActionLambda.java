/*
 * Replays a ButtonField call for a button that has text and an appearance but no caller-supplied
 * action. invoke takes the Composer from its first argument and ignores the Integer.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.ButtonFieldKt;
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance;

public final class ButtonFieldNoActionLambda implements kotlin.jvm.functions.Function2 {
    public final app.text.StringResource state;

    public final ButtonFieldAppearance appearance;

    public final int changed;

    public ButtonFieldNoActionLambda(app.text.StringResource state, ButtonFieldAppearance buttonFieldAppearance, int i) {
        this.state = state;
        this.appearance = buttonFieldAppearance;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        final int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The click action is a new lambda that only returns Unit, and enabled is always true. The
        // button therefore shows as enabled, but a click runs nothing from this class.
        ButtonFieldKt.ButtonField(this.state, this.appearance, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, true, composer, b);
        return kotlin.Unit.INSTANCE;
    }
}
