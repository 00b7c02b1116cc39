package pelbevan.ui;

public final class PelbeVanNavigationAction implements el.a_2 {
    public final int index;
    public final b8.v0_2 navigator;

    /**
     * Argument order is navController, then index.
     */
    public PelbeVanNavigationAction(b8.v0_2 navController, int index) {
        this.index = index;
        navigator = navController;
    }

    @Override
    public final Object c() {
        // Index 0 opens "ok-chimio-history"; 1 and every other value call navigator.y().
        switch (index) {
            case 0: {
                this.navigator.u("ok-chimio-history", null);
                return qk.f0_2.a;
            }
            case 1: {
                this.navigator.y();
                return qk.f0_2.a;
            }
            default: {
                this.navigator.y();
                return qk.f0_2.a;
            }
        }
    }
}
