/*
 * Runs one of two navigation steps on a NavHostController, picked by the index given at
 * construction, and returns Unit.
 */
package pelbevan.ui;

public final class PelbeVanNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final androidx.navigation.NavHostController navigator;

    public PelbeVanNavigationAction(androidx.navigation.NavHostController navController, int index) {
        this.index = index;
        navigator = navController;
    }

    @Override
    public final Object invoke() {
        // Index 0 opens "ok-chimio-history"; 1 and every other value pop the back stack.
        switch (index) {
            case 0: {
                // No NavOptions are passed, so the history route is pushed with default navigation
                // behaviour.
                this.navigator.navigate("ok-chimio-history", (androidx.navigation.NavOptions) null);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // The Boolean that popBackStack returns is dropped, so an empty back stack yields
                // Unit just as a successful pop does.
                this.navigator.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.navigator.popBackStack();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
