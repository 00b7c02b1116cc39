package app.ui.auth;

import androidx.compose.ui.Modifier;
import app.ui.auth.LoginState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Composable lambda that redraws LoginMethodContent with the values captured at construction.
 */
public final class ComposeSelectWrapper implements Function2 {

    public final LoginState.LoginMethod loginMethod;
    public final boolean flag;
    public final Function2 callback;
    public final Modifier modifier;


    public ComposeSelectWrapper(LoginState.LoginMethod loginMethod, boolean flag, Function2 callback, Modifier modifier, int changed) {

        this.loginMethod = loginMethod;
        this.flag = flag;
        this.callback = callback;
        this.modifier = modifier;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        AuthScreensKt.LoginMethodContent(this.loginMethod, this.flag, this.callback, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;

    }
}
