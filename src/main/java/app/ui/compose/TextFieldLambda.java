/*
 * Calls TeamRegistrationScreens.keyValueText with the captured text, hint, modifier and label, and
 * the Composer from the first argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final String hint;
    public final Modifier modifier;
    public final String label;

    public TextFieldLambda(String text, String hint, Modifier modifier, String label,
                  int $changed) {
        this.text = text;
        this.hint = hint;
        this.modifier = modifier;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The flags passed are updateChangedFlags(1) on every call, whatever $changed the
        // constructor received.
        int updated$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        TeamRegistrationScreens.keyValueText(this.text, this.hint, this.modifier, this.label, composer, updated$iv);
        return Unit.INSTANCE;
    }
}
