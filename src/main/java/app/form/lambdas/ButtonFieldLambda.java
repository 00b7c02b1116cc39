/*
 * Replays the ButtonField overload that takes a StringResource, an appearance, a click action and
 * an enabled flag, with a Composer and an Integer as the two invoke arguments. All five values are
 * captured once, so each recomposition redraws the button with the same text, click action and
 * enabled state.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.ButtonFieldKt;
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance;

public final class ButtonFieldLambda implements kotlin.jvm.functions.Function2 {
    public final app.text.StringResource state;

    public final ButtonFieldAppearance appearance;

    public final kotlin.jvm.functions.Function0 onClick;

    public final boolean enabled;

    public final int changed;

    public ButtonFieldLambda(app.text.StringResource state, ButtonFieldAppearance buttonFieldAppearance, kotlin.jvm.functions.Function0 function0, boolean z, int i) {
        this.state = state;
        this.appearance = buttonFieldAppearance;
        this.onClick = function0;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // This overload gets only the adjusted changed mask, with bit 0 set, and no second int.
        final int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // onClick is handed to ButtonField as is; it is not called here.
        ButtonFieldKt.ButtonField(this.state, this.appearance, this.onClick, enabled,
                composer, b);
        return kotlin.Unit.INSTANCE;
    }
}
