package app.ui.auth;

import java.util.Iterator;
import java.util.List;

import app.ui.auth.LoginState;
import app.util2.p1_2;
import el.a_2;
import el.p_2;
import qk.f0_2;

/**
 * Reports the first selected contact option together with the login method's passwordRecovery
 * value.
 */
public final class FirstSelectableAction implements a_2 {

    public final p1_2 options;
    public final p_2 callback;
    public final LoginState.LoginMethod loginMethod;


    public FirstSelectableAction(p1_2 options, p_2 callback, LoginState.LoginMethod loginMethod) {

        this.options = options;
        this.callback = callback;
        this.loginMethod = loginMethod;
    }


    @Override
    public final Object c() {

        Object item;
        // The state must hold a List of ContactOption. Only the first selected entry counts, so
        // later selected entries are ignored.
        Iterator iterator = ((List) this.options.getValue()).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }
            item = iterator.next();
            if (((ContactOption) item).isSelected()) {
                break;
            }
        }
        ContactOption contactOption = (ContactOption) item;
        // An empty list or no selected option makes the action do nothing.
        if (contactOption != null) {
            this.callback.invoke(contactOption, this.loginMethod.passwordRecovery);
        }
        return f0_2.a;

    }
}
