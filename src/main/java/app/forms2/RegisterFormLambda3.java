/*
 * Two-argument callback that calls RegisterScreen again with everything it captured at
 * construction: the account, view model factory, padding values, modifier, navigation controller,
 * state and navigation callback.
 */
package app.forms2;

import image.decode.p1_2;
import fr.syvator.app.domain.entities.Account;
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel;
import fr.syvator.app.ui.register.RegisterScreenKt;

public final class RegisterFormLambda3 implements el.p_2 {
    public final p1_2 paddingValues;
    public final Object state;
    public final androidx.compose.ui.d_2 modifier;
    public final el.l_2 onNavigate;
    public final RegisterEmailPhoneFormViewModel.ViewModelFactory viewModelFactory;
    public final int changedFlags;
    public final b8.v0_2 navController;
    public final Account account;

    public RegisterFormLambda3(Account account, RegisterEmailPhoneFormViewModel.ViewModelFactory viewModelFactory,
                               p1_2 paddingValues, androidx.compose.ui.d_2 modifier,
                               b8.v0_2 navController, Object state,
                               el.l_2 onNavigate, int changedFlags) {
        this.account = account;
        this.viewModelFactory = viewModelFactory;
        this.paddingValues = paddingValues;
        this.modifier = modifier;
        this.navController = navController;
        this.state = state;
        this.onNavigate = onNavigate;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        // left is passed through unchanged as the row. right must be a non-null Integer, or the
        // cast or the getClass call throws, and its value is otherwise ignored.
        c1.k_2 row = (c1.k_2) left;
        ((Integer) right).getClass();
        // changedFlags | 1 forces the lowest bit on, so captured flags of 6 become 7 before they
        // pass through bm.a_2.n. The result is the mask handed to RegisterScreen.
        int mask = bm.a_2.n(changedFlags | 1);
        RegisterScreenKt.RegisterScreen(account, viewModelFactory, paddingValues, modifier, navController, state, onNavigate, row, mask);
        return qk.f0_2.a;
    }
}
