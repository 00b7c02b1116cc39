/*
 * Compose content lambda that holds a modifier, an enabled flag and two click callbacks, and
 * renders ActionButtonRow with them each time it is invoked with a Composer, returning Unit.
 */
package app.onboarding;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;

import fr.syvator.app.ui.onboarding.ActionButtonRowKt;

public final class ChoiceLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public ChoiceLambda(Modifier modifier, boolean enabled, Function0 function0, Function0 function02, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onPrimary = function0;
        this.onSecondary = function02;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts throw ClassCastException if the first argument is not a Composer or the second
        // is not an Integer, and a null second argument fails when it is unboxed.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ActionButtonRowKt.ActionButtonRow(modifier, enabled, onPrimary, onSecondary, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
