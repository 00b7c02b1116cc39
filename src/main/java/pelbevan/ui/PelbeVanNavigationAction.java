package pelbevan.ui;

public final class PelbeVanNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final androidx.navigation.NavHostController navigator;

    /**
     * Argument order is navController, then index.
     */
    public PelbeVanNavigationAction(androidx.navigation.NavHostController navController, int index) {
        this.index = index;
        navigator = navController;
    }

    @Override
    public final Object invoke() {
        // Index 0 opens "ok-chimio-history"; 1 and every other value call navigator.y().
        switch (index) {
            case 0: {
                this.navigator.u("ok-chimio-history", null);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                this.navigator.y();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.navigator.y();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
