package app.form.pager;

/**
 * Has no state, so every invoke makes an identical call.
 */
public final class NoArgComposableRestart implements kotlin.jvm.functions.Function2 {
    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException if the composer is not a androidx.compose.runtime.Composer.
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        b8.g_2.b(
                composerArg,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
        );
        return kotlin.Unit.INSTANCE;
    }
}
