/*
 * Replays NotImplementedScreenKt.NotImplementedScreen, which takes no arguments of its own.
 * Nothing is stored, and every invoke passes a changed input of 1 through updateChangedFlags.
 */
package app.form.pager;

public final class NoArgComposableRestart implements kotlin.jvm.functions.Function2 {
    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        NotImplementedScreenKt.NotImplementedScreen(
                composerArg,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
        );
        return kotlin.Unit.INSTANCE;
    }
}
