/*
 * Replays LoginMethodContent with a stored LoginMethod, a flag, a p_2 callback and a modifier each
 * time it is invoked with a composer.
 */
package app.ui.auth;

import androidx.compose.ui.Modifier;
import app.ui.auth.LoginState;
import app.util2.k_2;
import el.p_2;
import qk.f0_2;

public final class ComposeSelectWrapper implements p_2 {

    public final LoginState.LoginMethod loginMethod;
    public final boolean flag;
    public final p_2 callback;
    public final Modifier modifier;


    public ComposeSelectWrapper(LoginState.LoginMethod loginMethod, boolean flag, p_2 callback, Modifier modifier, int changed) {

        this.loginMethod = loginMethod;
        this.flag = flag;
        this.callback = callback;
        this.modifier = modifier;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        // Arguments keep the constructor's order; the incoming changed value is ignored and the
        // flags come from bm.a_2.n(1).
        AuthScreensKt.LoginMethodContent(this.loginMethod, this.flag, this.callback, this.modifier, composer, bm.a_2.n(1));
        return f0_2.a;

    }
}
