/*
 * Action that scans the current option list for the first ContactOption marked selected. If one
 * exists, it passes that option with the login method's password-recovery value to a two-argument
 * callback.
 */
package app.ui.auth;

import java.util.Iterator;
import java.util.List;

import app.ui.auth.LoginState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FirstSelectableAction implements Function0 {

    public final MutableState options;
    public final Function2 callback;
    public final LoginState.LoginMethod loginMethod;


    public FirstSelectableAction(MutableState options, Function2 callback, LoginState.LoginMethod loginMethod) {

        this.options = options;
        this.callback = callback;
        this.loginMethod = loginMethod;
    }


    @Override
    public final Object invoke() {

        Object item;
        // The state's value is read on each invoke, so later list changes are seen; the loop stops
        // at the first selected entry, e.g. for [unselected, selected, selected] the second entry
        // is used.
        Iterator iterator = ((List) this.options.getValue()).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }
            item = iterator.next();
            if (((ContactOption) item).getSelected()) {
                break;
            }
        }
        ContactOption contactOption = (ContactOption) item;
        // If no entry is selected, including when the list is empty, item stays null and the
        // callback is skipped.
        if (contactOption != null) {
            this.callback.invoke(contactOption, this.loginMethod.getPasswordRecovery());
        }
        return Unit.INSTANCE;

    }
}
