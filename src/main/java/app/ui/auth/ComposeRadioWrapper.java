package app.ui.auth;

import androidx.compose.ui.Modifier;
import app.ui.auth.LoginState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Composable lambda that redraws PasswordRequiredContent using the captured state, flag, callback,
 * action and modifier.
 */
public final class ComposeRadioWrapper implements Function2 {

    public final LoginState.LoginNoPassword loginNoPassword;
    public final boolean flag;
    public final Function1 callback;
    public final Function0 action;
    public final Modifier modifier;


    public ComposeRadioWrapper(LoginState.LoginNoPassword loginNoPassword, boolean flag, Function1 callback, Function0 action, Modifier modifier, int changed) {

        this.loginNoPassword = loginNoPassword;
        this.flag = flag;
        this.callback = callback;
        this.action = action;
        this.modifier = modifier;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        AuthScreensKt.PasswordRequiredContent(this.loginNoPassword, this.flag, this.callback, this.action, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;

    }
}
