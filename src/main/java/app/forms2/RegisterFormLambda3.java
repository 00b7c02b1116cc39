package app.forms2;

import androidx.compose.foundation.layout.PaddingValues;
import fr.syvator.app.domain.entities.Account;
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel;
import fr.syvator.app.ui.register.RegisterScreenKt;

/**
 * Holds every argument of RegisterScreen and forwards them in constructor order, which differs
 * from the field order.
 */
public final class RegisterFormLambda3 implements kotlin.jvm.functions.Function2 {
    public final PaddingValues paddingValues;
    public final Object state;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function1 onNavigate;
    public final RegisterEmailPhoneFormViewModel.ViewModelFactory viewModelFactory;
    public final int changedFlags;
    public final androidx.navigation.NavHostController navController;
    public final Account account;

    public RegisterFormLambda3(Account account, RegisterEmailPhoneFormViewModel.ViewModelFactory viewModelFactory,
                               PaddingValues paddingValues, androidx.compose.ui.Modifier modifier,
                               androidx.navigation.NavHostController navController, Object state,
                               kotlin.jvm.functions.Function1 onNavigate, int changedFlags) {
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
        // The cast throws ClassCastException for a non-Integer, and getClass throws
        // NullPointerException for null. The value itself is unused.
        androidx.compose.runtime.Composer row = (androidx.compose.runtime.Composer) left;
        ((Integer) right).getClass();
        // The lowest bit of changedFlags is always set before the value is passed on.
        int mask = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        RegisterScreenKt.RegisterScreen(account, viewModelFactory, paddingValues, modifier, navController, state, onNavigate, row, mask);
        return kotlin.Unit.INSTANCE;
    }
}
