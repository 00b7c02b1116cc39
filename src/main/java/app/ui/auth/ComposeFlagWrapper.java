/*
 * Captures the arguments of LoginPasswordForm and replays them when invoked with a composer, so
 * the form is drawn with the same flag, two callbacks, action and modifier.
 */
package app.ui.auth;

import androidx.compose.ui.Modifier;
import app.util2.k_2;
import el.a_2;
import el.l_2;
import el.p_2;
import qk.f0_2;

public final class ComposeFlagWrapper implements p_2 {

    public final boolean flag;
    public final l_2 firstCallback;
    public final l_2 secondCallback;
    public final a_2 action;
    public final Modifier modifier;


    public ComposeFlagWrapper(boolean flag, l_2 firstCallback, l_2 secondCallback, a_2 action, Modifier modifier, int changed) {

        this.flag = flag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.action = action;
        this.modifier = modifier;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        // The Integer cast above throws if changedArg is null or not an Integer; its value is
        // otherwise unused, and the flags come from bm.a_2.n(1).
        AuthScreensKt.LoginPasswordForm(this.flag, this.firstCallback, this.secondCallback, this.action, this.modifier, composer, bm.a_2.n(1));
        return f0_2.a;

    }
}
