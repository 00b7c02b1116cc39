package app.ui.auth;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Composable lambda that redraws LoginPasswordForm with the values captured at construction.
 */
public final class ComposeFlagWrapper implements Function2 {

    public final boolean flag;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 action;
    public final Modifier modifier;


    public ComposeFlagWrapper(boolean flag, Function1 firstCallback, Function1 secondCallback, Function0 action, Modifier modifier, int changed) {

        this.flag = flag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.action = action;
        this.modifier = modifier;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        AuthScreensKt.LoginPasswordForm(this.flag, this.firstCallback, this.secondCallback, this.action, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;

    }
}
