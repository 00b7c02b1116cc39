package app.form.pager;

/**
 * Has no state, so every invoke makes an identical call.
 */
public final class NoArgComposableRestart implements el.p_2 {
    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException if the composer is not a c1.k_2.
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        b8.g_2.b(
                composerArg,
                bm.a_2.n(1)
        );
        return qk.f0_2.a;
    }
}
