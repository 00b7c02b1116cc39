/*
 * Captures a LoginNoPassword state, a flag, a callback, an action and a modifier. On invoke it
 * passes them with the composer to PasswordRequiredContent and returns f0_2.a.
 */
package app.ui.auth;

import androidx.compose.ui.Modifier;
import app.ui.auth.LoginState;
import app.util2.k_2;
import el.a_2;
import el.l_2;
import el.p_2;
import qk.f0_2;

public final class ComposeRadioWrapper implements p_2 {

    public final LoginState.LoginNoPassword loginNoPassword;
    public final boolean flag;
    public final l_2 callback;
    public final a_2 action;
    public final Modifier modifier;


    public ComposeRadioWrapper(LoginState.LoginNoPassword loginNoPassword, boolean flag, l_2 callback, a_2 action, Modifier modifier, int changed) {

        this.loginNoPassword = loginNoPassword;
        this.flag = flag;
        this.callback = callback;
        this.action = action;
        this.modifier = modifier;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is checked only by the cast above; the constructor's changed is not kept, so
        // the flags passed are always built from 1.
        AuthScreensKt.PasswordRequiredContent(this.loginNoPassword, this.flag, this.callback, this.action, this.modifier, composer, bm.a_2.n(1));
        return f0_2.a;

    }
}
